/*
 * Response metadata plus storefront quiz info read from the JSON key "data".
 */
package com.torvador.modules.storefront.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

public class ResponseStorefrontQuizList extends ResponseMetadata {

  @SerializedName("data") public StorefrontPackageQuizInfo storefrontPackageQuizInfo;
}
