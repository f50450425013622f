/*
 * Declares the backend calls for Retrofit. Each method returns a Call that sends nothing until the
 * caller executes or enqueues it, and the configured converter turns the reply into the declared
 * model; ResponseBody returns stay raw. sendSMS and the four login calls send no Authorization
 * header, refreshToken takes it after its body, and every other call takes it first. Non-body
 * arguments go out as their text, and a null field, query or header value is left out of the
 * request.
 */
package com.talvatec.live.network;

import com.talvatec.live.model.ApiConfig;
import com.talvatec.live.model.ApiResponse;
import com.talvatec.live.model.AppResponse;
import com.talvatec.live.model.AppointmentRequest;
import com.talvatec.live.model.CheckinRecord;
import com.talvatec.live.model.FeedbackModel;
import com.talvatec.live.model.Group;
import com.talvatec.live.model.LiveRoom;
import com.talvatec.live.model.LoginResponse;
import com.talvatec.live.model.NewsItem;
import com.talvatec.live.model.Questionnaire;
import com.talvatec.live.model.RedPacket;
import com.talvatec.live.model.Shop;
import com.talvatec.live.model.ShopIntroductionData;
import com.talvatec.live.model.ShopQualificationData;
import com.talvatec.live.model.StringStringKeyValuePair;
import com.talvatec.live.model.Task;
import com.talvatec.live.model.TodayVideo;
import com.talvatec.live.model.UserInfo;
import com.talvatec.live.model.UserSigResponse;
import com.talvatec.live.model.VideoListData;
import java.util.List;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's REST backend. Paths are Controller/Action; reads are GET with query parameters,
 * writes are form POSTs, and auth is "Bearer &lt;token&gt;" in the Authorization header.
 */
public interface ApiService {
    // Sign-in (no token)
    @FormUrlEncoded @POST("Auth/SendSMS")
    Call<ApiResponse<String>> sendSMS(@Field("phone") String phone);

    /**
     * lon and lat are floats sent as text, so 116.4f becomes "116.4"; type is sent as its number.
     */
    @FormUrlEncoded @POST("Auth/LoginSMS")
    Call<LoginResponse> loginSMS(@Field("phone") String phone, @Field("code") String code, @Field("deviceId") String deviceId,
                                 @Field("lon") float lon, @Field("lat") float lat, @Field("type") int type);

    /**
     * Password sign-in sends the same deviceId, lon and lat fields as loginSMS, but no type.
     */
    @FormUrlEncoded @POST("Auth/Login")
    Call<LoginResponse> login(@Field("username") String username, @Field("password") String password, @Field("deviceId") String deviceId,
                              @Field("lon") float lon, @Field("lat") float lat);

    /**
     * Sends jToken and openID in place of username and password; the reply parses into the same
     * LoginResponse as the other logins.
     */
    @FormUrlEncoded @POST("Auth/Login2")
    Call<LoginResponse> login2(@Field("jToken") String jToken, @Field("openID") String openID, @Field("deviceId") String deviceId,
                               @Field("lon") float lon, @Field("lat") float lat);

    /**
     * Sends code together with mobile; like the other logins it carries no Authorization header.
     */
    @FormUrlEncoded @POST("Auth/WeLogin")
    Call<LoginResponse> weLogin(@Field("code") String code, @Field("mobile") String mobile, @Field("deviceId") String deviceId,
                                @Field("lon") float lon, @Field("lat") float lat);

    /**
     * The request object is the body, serialized by the converter rather than form-encoded. The
     * reply comes back as a raw ResponseBody that the caller must read and close.
     */
    @POST("Auth/RefreshToken")
    Call<ResponseBody> refreshToken(@Body RefreshTokenRequest request, @Header("Authorization") String auth);

    // App
    @GET("App/Config")
    Call<ApiConfig> getAppConfig(@Header("Authorization") String auth);

    @GET("App/JDUrl")
    Call<apiJModel> getJDUrl(@Header("Authorization") String auth);

    /**
     * FeedbackModel travels as the converted body; a null feedback makes Retrofit fail to build
     * the request instead of leaving it out.
     */
    @POST("App/Feedback")
    Call<AppResponse> feedback(@Header("Authorization") String auth, @Body FeedbackModel feedback);

    // User
    @GET("User/Info")
    Call<UserInfo> getUserInfo(@Header("Authorization") String auth);

    /**
     * A null nickname, name or gender is left out of the form, so one call can send only some of
     * the three.
     */
    @FormUrlEncoded @POST("User/Update")
    Call<ApiResponse<Object>> updateUserInfo(@Header("Authorization") String auth, @Field("nickname") String nickname,
                                             @Field("name") String name, @Field("gender") String gender);

    @GET("User/Instructor")
    Call<ResponseBody> getUserInstructor(@Header("Authorization") String auth);

    /**
     * The reply is parsed straight into a list, with no ApiResponse wrapper.
     */
    @GET("User/Groups")
    Call<List<Group>> getMyGroups(@Header("Authorization") String auth);

    /**
     * groupID is an int query, so 7 gives groupID=7.
     */
    @GET("User/MyCode")
    Call<apiJModel> getMyCode(@Header("Authorization") String auth, @Query("groupID") int groupID);

    // News and video categories
    @GET("News/List")
    Call<List<NewsItem>> getNews(@Header("Authorization") String auth, @Query("keyword") String keyword);

    @GET("Video/PrimaryTypes")
    Call<List<StringStringKeyValuePair>> getPrimaryTypes(@Header("Authorization") String auth);

    /**
     * A null typeKey drops that parameter, but typeId, being an int, is always sent, 0 included.
     */
    @GET("Video/SecondTypes")
    Call<List<StringStringKeyValuePair>> getSecondTypes(@Header("Authorization") String auth, @Query("typeKey") String typeKey,
                                                        @Query("typeId") int typeId);

    // Videos
    @GET("Video/Today")
    Call<List<TodayVideo>> getTodayVideos(@Header("Authorization") String auth);

    /**
     * The query is named page here, while searchVideos names its paging parameter pageIndex.
     */
    @GET("Video/List")
    Call<List<VideoListData>> getVideoList(@Header("Authorization") String auth, @Query("type") String type, @Query("page") int page);

    @GET("Video/Search")
    Call<List<VideoListData>> searchVideos(@Header("Authorization") String auth, @Query("keyword") String keyword,
                                           @Query("pageIndex") int pageIndex);

    @FormUrlEncoded @POST("Video/ReceiveRed")
    Call<apiJModel> receiveRed(@Header("Authorization") String auth, @Field("videoId") String videoId);

    /**
     * Sends both ids as text fields; a null watchRecordId leaves that field out.
     */
    @FormUrlEncoded @POST("Video/Watch")
    Call<apiJModel> watchVideo(@Header("Authorization") String auth, @Field("videoId") String videoId,
                               @Field("watchRecordId") String watchRecordId);

    // Live rooms
    @GET("Live/Rooms")
    Call<List<LiveRoom>> getLiveRooms(@Header("Authorization") String auth, @Query("keyword") String keyword);

    @GET("Live/Appointments")
    Call<List<LiveRoom>> getAppointments(@Header("Authorization") String auth);

    /**
     * roomID is a String field here, while getUserSig and the task calls take an int; both go out
     * as the same kind of text.
     */
    @FormUrlEncoded @POST("Live/Appointment")
    Call<AppResponse> appointmentLive(@Header("Authorization") String auth, @Field("roomID") String roomID);

    @GET("Live/UserSig")
    Call<UserSigResponse> getUserSig(@Header("Authorization") String auth, @Query("roomID") int roomID);

    /**
     * finished is sent as "true" or "false"; getQuestionnaires uses the same pair of queries.
     */
    @GET("Live/Tasks")
    Call<List<Task>> getTasks(@Header("Authorization") String auth, @Query("roomID") int roomID, @Query("finished") boolean finished);

    @FormUrlEncoded @POST("Live/AddUserTask")
    Call<AppResponse> AddUserTask(@Header("Authorization") String auth, @Field("taskID") int taskID);

    /**
     * Sends taskID, remarks and roomID; a null remarks leaves only the two numbers.
     */
    @FormUrlEncoded @POST("Live/SubmitTask")
    Call<AppResponse> submitTask(@Header("Authorization") String auth, @Field("taskID") int taskID, @Field("remarks") String remarks,
                                 @Field("roomID") int roomID);

    @FormUrlEncoded @POST("Live/CompleteTask")
    Call<AppResponse> completeTask(@Header("Authorization") String auth, @Field("id") int id);

    @GET("Live/Questionnaires")
    Call<List<Questionnaire>> getQuestionnaires(@Header("Authorization") String auth, @Query("roomID") int roomID,
                                                @Query("finished") boolean finished);

    @GET("Live/Questionnaire")
    Call<Questionnaire> getQuestionnaire(@Header("Authorization") String auth, @Query("id") int id);

    /**
     * contents is a single text field that the caller builds.
     */
    @FormUrlEncoded @POST("Live/SubmitQuestionnaire")
    Call<AppResponse> submitQuestionnaire(@Header("Authorization") String auth, @Field("id") int id, @Field("contents") String contents);

    @FormUrlEncoded @POST("Live/Checkin")
    Call<apiJModel> liveCheckin(@Header("Authorization") String auth, @Field("roomID") String roomID, @Field("checkID") int checkID);

    /**
     * redID goes out as an int, while roomID is a String, as in liveCheckin.
     */
    @FormUrlEncoded @POST("Live/GrabRedPacket")
    Call<apiJModel> liveGabRoomRedPacked(@Header("Authorization") String auth, @Field("redID") int redID, @Field("roomID") String roomID);

    // Check-ins, red packets, wallet, share
    @GET("Checkin/List")
    Call<List<CheckinRecord>> getCheckins(@Header("Authorization") String auth, @Query("date") String date);

    /**
     * Red packets come wrapped in ApiResponse; lastCreateTime is an int query, so 0 gives
     * lastCreateTime=0.
     */
    @GET("RedPacket/List")
    Call<ApiResponse<List<RedPacket>>> getUserRedPackets(@Header("Authorization") String auth, @Query("lastCreateTime") int lastCreateTime,
                                                        @Query("roomID") String roomID);

    /**
     * Returns a raw ResponseBody, unlike the apiJModel replies around it, so the caller must read
     * and close it.
     */
    @FormUrlEncoded @POST("RedPacket/Receive")
    Call<ResponseBody> getRedPacket(@Header("Authorization") String auth, @Field("packetID") int packetID);

    @FormUrlEncoded @POST("RedPacket/Complete")
    Call<apiJModel> completeRedPacked(@Header("Authorization") String auth, @Field("id") int id);

    /**
     * amount is a double sent in its Java text form: 10 becomes "10.0" and 12.5 stays "12.5";
     * channel goes out as an int.
     */
    @FormUrlEncoded @POST("Wallet/Withdraw")
    Call<apiJModel> withdraw(@Header("Authorization") String auth, @Field("amount") double amount, @Field("channel") int channel);

    @FormUrlEncoded @POST("Task/CompleteShared")
    Call<apiJModel> completeSharedTask(@Header("Authorization") String auth, @Field("relayCode") String relayCode);

    // Shop
    @GET("Shop/List")
    Call<ApiResponse<List<Shop>>> getShops(@Header("Authorization") String auth);

    /**
     * type is an int query, the same one getShopQualification takes.
     */
    @GET("Shop/Introduction")
    Call<ShopIntroductionData> getShopIntroduction(@Header("Authorization") String auth, @Query("type") int type);

    @GET("Shop/Qualification")
    Call<ShopQualificationData> getShopQualification(@Header("Authorization") String auth, @Query("type") int type);

    // Medical appointment
    @POST("Appointment/Add")
    Call<ApiResponse<apiJModel>> addAppointment(@Header("Authorization") String auth, @Body AppointmentRequest request);

    /**
     * roomID is a String query here; a null roomID leaves it out of the URL.
     */
    @GET("Appointment/Today")
    Call<apiJModel> getAppointmentToday(@Header("Authorization") String auth, @Query("roomID") String roomID);
}
