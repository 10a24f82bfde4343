package com.juphoon.cloud;

/**
 * Stand-in for the Juphoon cloud SDK (host, not served): a contact of the account; the stand-in
 * keeps no contacts.
 */
public class JCAccountContact {
}
