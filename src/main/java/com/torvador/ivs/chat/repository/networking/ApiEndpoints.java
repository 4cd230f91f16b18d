/*
 * Retrofit description of the chat and live-class REST calls. Each method is a suspend function
 * seen from Java, so the trailing Continuation receives the result and the Object return is either
 * that result or a suspension marker. Results come wrapped in Response, letting callers read the
 * HTTP status and error body instead of getting an exception on non-2xx replies.
 */
package com.torvador.ivs.chat.repository.networking;

import com.torvador.ivs.chat.repository.models.AuthResponseData;
import com.torvador.ivs.chat.repository.models.BaseResponseData;
import com.torvador.ivs.chat.repository.models.HandoutMessagesResponse;
import com.torvador.ivs.chat.repository.models.PollsResultData;
import com.torvador.ivs.chat.repository.models.StreamingResponse;
import com.torvador.ivs.chat.repository.models.UserBlockedResponse;
import com.torvador.ivs.chat.repository.networking.models.AuthenticationBody;

import app.requests.IssueReportRequest;
import app.requests.StudentFeedbackRequest;
import app.requests.SubmitPollRequest;
import app.requests.UserJoinedRequest;
import app.requests.UserLeftRequest;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

public interface ApiEndpoints {
   /**
    * Paths start with "/", so Retrofit resolves them from the host root and drops any path part of
    * the base URL.
    */
   @GET("/api/v1/app/ivs/channel/{channel_id}")
   Object getStreamingData(@Path("channel_id") String channelId, Continuation<? super Response<StreamingResponse>> continuation);

   /**
    * Same URL and reply type as getStreamingData; only the method name differs.
    */
   @GET("/api/v1/app/ivs/channel/{channel_id}")
   Object getStreamingMetaData(@Path("channel_id") String channelId, Continuation<? super Response<StreamingResponse>> continuation);

   @HTTP(
      method = "POST",
      path = "/api/v1/app/ivs/chat/create-token",
      hasBody = true
   )
   Object authenticate(@Body AuthenticationBody authenticationBody, Continuation<? super Response<AuthResponseData>> continuation);

   @POST("/api/v1/app/live-class/users/details")
   Object syncUserJoined(@Body UserJoinedRequest userJoinedRequest, Continuation<? super Response<BaseResponseData>> continuation);

   @POST("/api/v1/app/live-class/users/left")
   Object syncUserLeft(@Body UserLeftRequest userLeftRequest, Continuation<? super Response<BaseResponseData>> continuation);

   @GET("/api/v1/app/handout/scheduled/{channel_id}")
   Object getHandoutsMessages(@Path("channel_id") String channelId, Continuation<? super Response<HandoutMessagesResponse>> continuation);

   /**
    * Both ids are substituted by name into the URL, user id segment before schedule id segment.
    */
   @GET("/api/v1/app/block/user-detail/{user_id}/{schedule_id}")
   Object checkIsUserBlockedByTeacher(@Path("user_id") String userId, @Path("schedule_id") String scheduleId, Continuation<? super Response<UserBlockedResponse>> continuation);

   @POST("/api/v1/app/feedback/create")
   Object postStudentFeedback(@Body StudentFeedbackRequest feedback, Continuation<? super Response<BaseResponseData>> continuation);

   @POST("/api/v1/app/report/add")
   Object postIssueReport(@Body IssueReportRequest report, Continuation<? super Response<BaseResponseData>> continuation);

   @POST("/api/v1/app/poll/response/submit")
   Object submitPoll(@Body SubmitPollRequest submitPollRequest, Continuation<? super Response<BaseResponseData>> continuation);

   /**
    * The int poll id is written as decimal text in the path, so 42 requests
    * /api/v1/app/poll/response/42.
    */
   @GET("/api/v1/app/poll/response/{poll_id}")
   Object getPollResult(@Path("poll_id") int pollId, Continuation<? super Response<PollsResultData>> continuation);
}
