/*
 * Adds a fragment to a container view through a fresh transaction, after dagger's Preconditions
 * reject a null manager or fragment.
 */
package com.dorrelix.location.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dagger.internal.Preconditions;

public class ActivityUtils {
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commit() schedules the transaction to run later on the main thread, and it throws
        // IllegalStateException if the host's state has already been saved.
        transaction.commit();
    }
}
