/*
 * A StoreProductData subtype that declares no members of its own.
 */
package com.torvador.modules.nativestore.ads;

import com.torvador.modules.nativestore.model.StoreProductData;

public class GoogleDfpAdData extends StoreProductData {

}
