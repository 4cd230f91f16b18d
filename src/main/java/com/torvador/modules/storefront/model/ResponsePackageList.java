/*
 * Sync list response whose items are Package records.
 */
package com.torvador.modules.storefront.model;

import com.torvador.modules.sync.ResponseSyncList;

public class ResponsePackageList extends ResponseSyncList<Package> {
}
