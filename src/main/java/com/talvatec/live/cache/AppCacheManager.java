/*
 * Keeps the session token, consent flag, user, server config, cached lists and pending video
 * claims in one SharedPreferences file, with objects stored as Gson JSON strings. The single
 * instance is created lazily on the application context, with double-checked locking. The user and
 * config are also held in memory. Their getters load from storage on first use and fall back to a
 * new empty object, and their setters update memory and storage together. The fetch methods call
 * the API with the stored bearer token and write successful results back; failures keep what is
 * cached.
 */
package com.talvatec.live.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvatec.live.model.ApiConfig;
import com.talvatec.live.model.NewsItem;
import com.talvatec.live.model.StringStringKeyValuePair;
import com.talvatec.live.model.TodayVideo;
import com.talvatec.live.model.UserInfo;
import com.talvatec.live.network.ApiClient;
import com.talvatec.live.network.apiJModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** App-wide persistent cache (SharedPreferences "app_cache", objects as Gson JSON): session, consent, user, config, lists. */
public final class AppCacheManager {
    public enum CacheType { STRING, OBJECT }

    /**
     * These are the preference keys; renaming one leaves data already stored under the old key
     * unread.
     */
    private static final String TOKEN = "token", TOKEN_EXPIRE = "token_expire", MOBILE = "mobile",
            USER_ID = "user_id", EXCHANGE_ID = "exchange_id", USER = "user", CONFIG = "api_config",
            PRIVACY = "privacy", FLAG_HM = "flag_hm", NEWS = "news", HOTS = "hots", TODAY = "today_videos",
            CANDIDATE = "pending_candidate_video", CLAIMS = "pending_claim_videos", JD_URL = "jd_url";
    /** Kept by clearAllCache: consent, config, device traits and the device id base. */
    private static final Set<String> KEEP = new HashSet<>(Arrays.asList(PRIVACY, CONFIG, FLAG_HM, "deviceIdBase_app_uuid"));

    /**
     * volatile makes the instance assigned inside the synchronized block visible to threads that
     * check it outside the lock.
     */
    private static volatile AppCacheManager instance;

    private final Context context;
    private final SharedPreferences sp;
    private final Gson gson = new Gson();
    private UserInfo user;
    private ApiConfig apiConfig;

    private AppCacheManager(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    public static AppCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppCacheManager.class) {
                if (instance == null) {
                    // The application context outlives whichever activity asks first, so the
                    // singleton holds no activity. The passed context is used only when the
                    // application context is null.
                    Context app = context.getApplicationContext();
                    instance = new AppCacheManager(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    private String auth() {
        return "Bearer " + getToken();
    }

    /**
     * A missing key and JSON that Gson cannot parse both give null, so callers substitute defaults
     * instead of failing.
     */
    private <T> T read(String key, Type type) {
        String json = sp.getString(key, null);
        if (json == null) return null;
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void write(String key, Object value) {
        // Storing null removes the key, as the SharedPreferences Editor defines; apply() writes to
        // disk asynchronously.
        sp.edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    // Generic entries

    public <T> T get(String key, CacheType type, Class<T> clazz) {
        String s = sp.getString(key, null);
        // Asking for String returns the stored text as it is. Any other class is parsed from JSON,
        // and the result is null when the key is absent or the text cannot be parsed.
        if (s == null || clazz == String.class) return clazz.cast(s);
        return read(key, clazz);
    }

    public void save(String key, Object value, CacheType type) {
        // STRING stores the value's toString(); OBJECT, or a null value, goes through write, as
        // JSON or as a removal.
        if (type == CacheType.STRING && value != null) sp.edit().putString(key, value.toString()).apply();
        else write(key, value);
    }

    // Session

    public String getToken() {
        // Gives an empty string when no token is stored, which is what isTokenValid and fetchUser
        // test for.
        return sp.getString(TOKEN, "");
    }

    public void setToken(String token) {
        sp.edit().putString(TOKEN, token).apply();
    }

    public void setTokenExpire(Date expire) {
        if (expire == null) sp.edit().remove(TOKEN_EXPIRE).apply();
        else sp.edit().putLong(TOKEN_EXPIRE, expire.getTime()).apply();
    }

    public boolean isTokenValid() {
        // With no stored expiry, the Long.MAX_VALUE default makes any non-empty token valid
        // indefinitely. An expiry at or before now makes it invalid.
        return !getToken().isEmpty() && sp.getLong(TOKEN_EXPIRE, Long.MAX_VALUE) > System.currentTimeMillis();
    }

    public boolean isLogin() {
        return isTokenValid();
    }

    public void setMobile(String mobile) {
        sp.edit().putString(MOBILE, mobile).apply();
    }

    public void setUserID(int userID) {
        sp.edit().putInt(USER_ID, userID).apply();
    }

    public void setExchangeID(String exchangeID) {
        sp.edit().putString(EXCHANGE_ID, exchangeID).apply();
    }

    /** Logout: drops token, user and every session entry; keeps consent, config and device traits. */
    public void clearAllCache() {
        SharedPreferences.Editor e = sp.edit();
        // Keys come from getAll, so entries any caller wrote under other keys are removed too,
        // except the four in KEEP.
        for (String key : sp.getAll().keySet()) {
            if (!KEEP.contains(key)) e.remove(key);
        }
        e.apply();
        // With the in-memory user reset, the next getUser finds nothing stored and returns a new
        // UserInfo. apiConfig stays in memory, like its stored copy.
        user = null;
    }

    // Consent and device

    public Integer getPrivacy() {
        // null means the user has never answered; a stored 0 is a separate answer.
        return sp.contains(PRIVACY) ? sp.getInt(PRIVACY, 0) : null;
    }

    public void setPrivacy(int privacy) {
        sp.edit().putInt(PRIVACY, privacy).apply();
    }

    public boolean getFlagHM() {
        return sp.getBoolean(FLAG_HM, false);
    }

    public void setFlagHM(boolean flagHM) {
        sp.edit().putBoolean(FLAG_HM, flagHM).apply();
    }

    // User

    public synchronized UserInfo getUser() {
        // Loaded once. Later calls return the same object, so changes to it are seen app-wide at
        // once but reach storage only through setUser.
        if (user == null) user = read(USER, UserInfo.class);
        // Returns an empty UserInfo when nothing is stored or parsable, so callers need no null
        // check.
        if (user == null) user = new UserInfo();
        return user;
    }

    public synchronized void setUser(UserInfo user) {
        this.user = user;
        write(USER, user);
    }

    public void fetchUser(int source) {
        // No request is sent without a token.
        if (getToken().isEmpty()) return;
        ApiClient.INSTANCE.getApiService().getUserInfo(auth()).enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                // Non-2xx responses and failures both leave the cached user unchanged.
                if (response.isSuccessful() && response.body() != null) setUser(response.body());
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
            }
        });
    }

    // Config

    public synchronized ApiConfig getApiConfig() {
        // Uses the same one-time load and empty default as getUser.
        if (apiConfig == null) apiConfig = read(CONFIG, ApiConfig.class);
        if (apiConfig == null) apiConfig = new ApiConfig();
        return apiConfig;
    }

    private synchronized void setApiConfig(ApiConfig config) {
        apiConfig = config;
        write(CONFIG, config);
    }

    public void fetchApiConfig(String unused) {
        fetchApiConfig(unused, null);
    }

    /** Fetches and stores the config; the callback gets the fresh one, or the cached one on failure. */
    public void fetchApiConfig(String unused, Function1<ApiConfig, Unit> callback) {
        ApiClient.INSTANCE.getApiService().getAppConfig(auth()).enqueue(new Callback<ApiConfig>() {
            @Override
            public void onResponse(Call<ApiConfig> call, Response<ApiConfig> response) {
                if (response.isSuccessful() && response.body() != null) setApiConfig(response.body());
                // Invoked after the store, so the callback gets the fresh config on success and
                // the cached or empty one otherwise.
                if (callback != null) callback.invoke(getApiConfig());
            }

            @Override
            public void onFailure(Call<ApiConfig> call, Throwable t) {
                if (callback != null) callback.invoke(getApiConfig());
            }
        });
    }

    // Lists

    private <T> List<T> readList(String key, Class<T> item) {
        // TypeToken builds List<item> at runtime, so Gson creates elements of the given class
        // rather than generic maps.
        List<T> list = read(key, TypeToken.getParameterized(List.class, item).getType());
        // When nothing is stored or parsable, a new empty mutable list is returned.
        return list != null ? list : new ArrayList<>();
    }

    public List<NewsItem> getNews() {
        return readList(NEWS, NewsItem.class);
    }

    public void setNews(List<NewsItem> news) {
        write(NEWS, news);
    }

    public List<StringStringKeyValuePair> getHots() {
        return readList(HOTS, StringStringKeyValuePair.class);
    }

    public void setHots(List<StringStringKeyValuePair> hots) {
        write(HOTS, hots);
    }

    /** Stores the hot-search tags, blank labels dropped. */
    public void fetchHots() {
        ApiClient.INSTANCE.getApiService().getPrimaryTypes(auth()).enqueue(new Callback<List<StringStringKeyValuePair>>() {
            @Override
            public void onResponse(Call<List<StringStringKeyValuePair>> call, Response<List<StringStringKeyValuePair>> response) {
                if (!response.isSuccessful() || response.body() == null) return;
                List<StringStringKeyValuePair> hots = new ArrayList<>();
                for (StringStringKeyValuePair p : response.body()) {
                    // Null, empty and whitespace-only values are dropped; for example "  " is
                    // skipped and "news" is kept.
                    if (p.getValue() != null && !p.getValue().trim().isEmpty()) hots.add(p);
                }
                // The filtered list replaces the stored one, even when it is empty.
                setHots(hots);
            }

            @Override
            public void onFailure(Call<List<StringStringKeyValuePair>> call, Throwable t) {
            }
        });
    }

    public List<TodayVideo> getTodayVideos() {
        return readList(TODAY, TodayVideo.class);
    }

    public void setTodayVideos(List<TodayVideo> videos) {
        write(TODAY, videos);
    }

    // Video red-packet claims awaiting the server

    public String getPendingCandidateVideoId() {
        // An empty string means there is no candidate.
        return sp.getString(CANDIDATE, "");
    }

    public void setPendingCandidateVideoId(String id) {
        sp.edit().putString(CANDIDATE, id).apply();
    }

    public synchronized Collection<String> getPendingClaimVideos() {
        // Copied into a new set, because the set from getStringSet must not be modified; the copy
        // can be changed freely.
        return new LinkedHashSet<>(sp.getStringSet(CLAIMS, new LinkedHashSet<>()));
    }

    public synchronized void addPendingClaimVideo(String id) {
        Collection<String> ids = getPendingClaimVideos();
        ids.add(id);
        // A new HashSet instance is written so the editor stores the change. Adding an id that is
        // already present leaves the contents unchanged, and insertion order is not kept in
        // storage.
        sp.edit().putStringSet(CLAIMS, new HashSet<>(ids)).apply();
    }

    public synchronized void removePendingClaimVideo(String id) {
        Collection<String> ids = getPendingClaimVideos();
        // Removing an absent id writes the set back unchanged.
        ids.remove(id);
        sp.edit().putStringSet(CLAIMS, new HashSet<>(ids)).apply();
    }

    // Check-in and points mall

    /** The date ("yyyy-MM-dd") CheckinManager recorded for the last check-in. */
    public String getLastCheckinDate() {
        // Reads a separate preferences file, so clearAllCache does not touch this date.
        return context.getSharedPreferences("checkin_preferences", Context.MODE_PRIVATE).getString("last_checkin_date", "");
    }

    public String getJDUrl() {
        return sp.getString(JD_URL, "");
    }

    /** Fetches and stores the points-mall URL; the callback (may be null) gets it. */
    public void fetchJDUrl(Function1<String, Unit> callback) {
        ApiClient.INSTANCE.getApiService().getJDUrl(auth()).enqueue(new Callback<apiJModel>() {
            @Override
            public void onResponse(Call<apiJModel> call, Response<apiJModel> response) {
                apiJModel body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    // data is stored as its toString(), so a payload that is not a string is saved
                    // in its text form.
                    sp.edit().putString(JD_URL, body.getData().toString()).apply();
                }
                // The callback gets the stored URL after any update: the new one, the earlier one,
                // or an empty string if none was ever stored.
                if (callback != null) callback.invoke(getJDUrl());
            }

            @Override
            public void onFailure(Call<apiJModel> call, Throwable t) {
                if (callback != null) callback.invoke(getJDUrl());
            }
        });
    }
}
