/*
 * AMap's PoiSearch asks AMap's online search service, but this stub reads its places from a
 * bundled file on a new thread for each call. It ignores the Context it is given and reports code
 * 1000 for every search that completes.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Stand-in for AMap search's PoiSearch (com.amap.api.services.poisearch), written for this
 * project's calls: it searches pois.json, a small list of real places in Shantou (city code
 * 0754) shipped next to this class, for the places whose name holds the keyword in the query's
 * city, and answers the asked page on the main thread with code 1000.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        /**
         * The places carry no category, so ctgr is not used.
         */
        public Query(String query, String ctgr, String city) {
            this.keyword = query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query mQuery;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void searchPOIAsyn() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PoiResult result = new PoiResult(mQuery, search());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onPoiSearched(result, 1000);
                    }
                });
            }
        }).start();
    }

    private ArrayList<PoiItem> search() {
        ArrayList<PoiItem> page = new ArrayList<>();
        try {
            JSONArray pois = new JSONArray(readPois());
            int first = mQuery.pageNum * mQuery.pageSize;
            int found = 0;
            for (int i = 0; i < pois.length() && page.size() < mQuery.pageSize; i++) {
                JSONObject poi = pois.getJSONObject(i);
                String title = poi.getString("title");
                boolean inCity = mQuery.city.isEmpty() || mQuery.city.equals(poi.getString("city"));
                if (inCity && title.contains(mQuery.keyword) && found++ >= first) {
                    page.add(new PoiItem(title, new LatLonPoint(poi.getDouble("lat"), poi.getDouble("lon"))));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("pois.json", e);
        }
        return page;
    }

    private String readPois() throws IOException {
        InputStream in = PoiSearch.class.getResourceAsStream("pois.json");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
