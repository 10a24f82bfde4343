package com.juphoon.cloud;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Juphoon cloud SDK (host, not served): what the account module reports.
 */
public interface JCAccountCallback {
    void onQueryUserStatusResult(int operationId, boolean result, List<JCAccountItem> userStatusList);

    void onContactsChange(List<JCAccountContact> contacts);

    void onQueryUserIdResult(int operationId, boolean result, Map<String, String> map);

    void onRefreshContacts(int operationId, boolean result, List<JCAccountContact> contacts, long updateTime, boolean fullUpdate);

    void onQueryServerUidResult(int operationId, boolean result, Map<String, String> map);

    void onDealContact(int operationId, boolean result, int reason);

    void onSetContactDnd(int operationId, boolean result, int reason);
}
