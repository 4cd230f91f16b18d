/*
 * Retrofit interface that sends one multipart PUT to a full URL given per call, carrying a file
 * part and a description part named "file".
 */
package com.torvador.modules.storefront;

import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Url;

import network.UploadResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public interface FileUploadService {

  @Multipart
  @PUT
  Call<UploadResponse> uploadFile(@Url String url,
      @Part MultipartBody.Part part, @Part("file") RequestBody description);
}
