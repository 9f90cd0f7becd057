package com.hihonor.android.support.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hihonor.android.support.bean.CategoryBean;
import com.hihonor.android.support.bean.ProblemKnowBean;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.net.knowledge.BaseResp;
import com.hihonor.android.support.net.knowledge.KnowledgeApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fills a list of the help pages from the knowledge API; a tapped article opens through the host, a category in ProblemListActivity. */
public final class KnowledgeList {
    public static Map<String, String> params() {
        Map<String, String> p = new HashMap<>();
        p.put("countriesCode", CoreManager.countriesCode);
        p.put("languageCode", CoreManager.languageCode);
        p.put("appCode", CoreManager.moduleName);
        p.put("productCategoryCode", CoreManager.productCategoryCode);
        return p;
    }

    public static KnowledgeApiService.IknowledgeApiService api() {
        return KnowledgeApiService.getApiService(CoreManager.knowledgeServerUrl);
    }

    public static <T> void show(Activity activity, ListView list, Call<BaseResp<T>> call) {
        list.setOnItemClickListener((parent, view, position, id) -> open(activity, parent.getItemAtPosition(position)));
        call.enqueue(new Callback<BaseResp<T>>() {
            @Override
            public void onResponse(Call<BaseResp<T>> c, Response<BaseResp<T>> response) {
                List<T> items = response.body() == null ? null : response.body().getrList();
                if (items != null && !activity.isDestroyed()) {
                    list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
                }
            }

            @Override
            public void onFailure(Call<BaseResp<T>> c, Throwable t) {
                Log.i("KnowledgeList", "load error = " + t);
            }
        });
    }

    public static void open(Activity activity, Object item) {
        if (item instanceof CategoryBean) {
            CategoryBean category = (CategoryBean) item;
            activity.startActivity(new Intent(activity, ProblemListActivity.class)
                    .putExtra("categoryCode", category.categoryCode).putExtra("title", category.categoryName));
        } else if (item instanceof ProblemKnowBean) {
            ProblemKnowBean know = (ProblemKnowBean) item;
            Map<String, String> p = params();
            p.put("knowId", know.knowId);
            api().createKnowBrowseLog(p).enqueue(new Callback<BaseResp<Object>>() {
                @Override
                public void onResponse(Call<BaseResp<Object>> c, Response<BaseResp<Object>> r) {
                }

                @Override
                public void onFailure(Call<BaseResp<Object>> c, Throwable t) {
                }
            });
            if (CoreManager.jumpCallback != null) {
                CoreManager.jumpCallback.openUri(activity, know.url);
            }
        }
    }
}
