package com.hihonor.android.support.net.knowledge;

import com.hihonor.android.support.bean.CategoryBean;
import com.hihonor.android.support.bean.ProblemKnowBean;
import com.hihonor.android.support.net.RetrofitHelper;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;


/**
 * The type Knowledge api service.
 *
 */
public class KnowledgeApiService {
    /**
     * One service is cached for the most recent base URL, and a different URL replaces it.
     */
    private static IknowledgeApiService apiService;

    private static String knowledgeSeverBaseUrl;

    /**
     * 获取知识库接口服务
     *
     * @param knowledgeServerBase the knowledge server base
     * @return the api service
     */
    public static synchronized IknowledgeApiService getApiService(String knowledgeServerBase) {
        // apiService is only assigned after knowledgeSeverBaseUrl has been set, so the equals call
        // never runs on an unset URL.
        if (apiService == null || !knowledgeSeverBaseUrl.equals(knowledgeServerBase)) {
            apiService = RetrofitHelper.get(knowledgeServerBase, IknowledgeApiService.class);
            knowledgeSeverBaseUrl = knowledgeServerBase;
            return apiService;
        }
        return apiService;
    }

    /**
     * The interface Iknowledge api service.
     *
     */
    public interface IknowledgeApiService {
        /**
         * 获取问题的知识库数据
         *
         * @param param the request body
         * @return problem know response
         */
        @POST("findProblemKnow")
        Call<BaseResp<ProblemKnowBean>> findProblemKnow(@Body Map param);

        /**
         * 获取机型的知识库数据
         *
         * @param param the request body
         * @return device know response
         */
        @POST("findSelfTypeTopKnow")
        Call<BaseResp<ProblemKnowBean>> findDeviceKnow(@Body Map param);

        /**
         * 上报知识库日志--浏览
         *
         * @param param the request body
         * @return knowledge browse log response
         */
        @POST("createKnowBrowseLog")
        Call<BaseResp<Object>> createKnowBrowseLog(@Body Map param);

        /**
         * 上报知识库日志--评论
         *
         * @param param the request body
         * @return knowledge comment log response
         */
        @POST("createKnowCommentLog")
        Call<BaseResp<Object>> createKnowCommentLog(@Body Map param);

        /**
         * 获取知识库分类
         *
         * @param param the request body
         * @return category response
         */
        @POST("findCategory")
        Call<BaseResp<CategoryBean>> findCategory(@Body Map param);
    }
}
