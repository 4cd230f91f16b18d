package com.torvador.modules.storefront;

import http.Multipart;
import http.PUT;
import http.Part;
import http.Url;

import network.UploadResponse;

import okhttp.MultipartBody;
import okhttp.RequestBodyFactory;

import retrofit.Call;

/**
 * Sends one multipart PUT to the full URL passed per call, rather than to a fixed base path.
 */
public interface FileUploadService {

  @Multipart
  @PUT
  Call<UploadResponse> uploadFile(@Url String url,
      @Part MultipartBody.MultipartBodyPart part, @Part("file") RequestBodyFactory description);
}
