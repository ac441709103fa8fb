/*
 * Builds a code-made app wall panel: a colored title banner, a small category tag and a
 * three-column grid, filled with apps fetched over Retrofit for one of six categories.
 * layout_recycle must run first, because it sizes the banner from the screen height and creates
 * the RecyclerView that each Get* entry point checks before it records the tab key and starts its
 * request. Each request sets the banner text, tag and color. On a non-empty reply it stores the
 * list in categoryList1 and attaches a MoreAppsAdapter over that same list. A tap on a cell
 * reports the click with the current tabName through ClicksCount, then opens the app's URL.
 */
package belvinex.categoryappwall.MMSDK.AppWall;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import belvinex.categoryappwall.MMSDK.listener.RecyclerClickListener;
import belvinex.categoryappwall.MMSDK.listener.RecyclerTouchListener;
import belvinex.categoryappwall.MMSDK.model.AllAppResponse;
import belvinex.categoryappwall.MMSDK.model.Apps;
import belvinex.categoryappwall.MMSDK.model.CheckSuccess;
import belvinex.categoryappwall.MMSDK.rest.ApiClient;
import belvinex.categoryappwall.MMSDK.rest.ApiInterface;
import belvinex.categoryappwall.MMSDK.rest.AppStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryAppWall {

    /**
     * Tab key sent with each click report. Only a Get* call that passes its check sets it, and the
     * click handler reads it at tap time, so a tap reports whichever tab was requested last.
     */
    String tabName;
    /**
     * Colored title strip. Its height comes from the screen-height tiers in layout_recycle and its
     * color from the get*Apps methods.
     */
    LinearLayout bannerRow;
    SharedPreferences preferences;

    /**
     * Root view returned by layout_recycle; each call to layout_recycle replaces it with a newly
     * built layout.
     */
    private LinearLayout layoutrecycle;
    /**
     * Created only in the online branch of layout_recycle. The get*Apps methods write to them, and
     * only the recyclerView check in the Get* methods keeps those writes from reaching views that
     * were never built.
     */
    private TextView TV_Title, TV_Tag;

    /**
     * params sizes the root and params1 the banner. paramsmText centers the title, and
     * paramsmText11 right-aligns the tag with a 10 px right margin.
     */
    private LinearLayout.LayoutParams params, params1, params2, paramsmText, paramsmText1, paramsmText11;

    /**
     * Apps of the last non-empty reply. The adapter is built over this same list, so a grid
     * position indexes it directly in the click handler.
     */
    private List<Apps> categoryList1;
    private Activity activity;
    private MoreAppsAdapter moreAppsAdapter;
    private RecyclerView recyclerView;

    /**
     * Display size in pixels, read in layout_recycle; only height picks a layout tier.
     */
    private int width, height;

    /**
     * Does nothing while offline, or when layout_recycle built the wall offline, so the wall stays
     * empty. The six Get* entry points differ only in the tab key and the request they start.
     */
    public void GetGeneralStart(Activity context) {
        // The activity is replaced even when the check below fails, and the callbacks and click
        // handler use whichever activity was stored last.
        activity = context;
        // recyclerView is non-null only after layout_recycle has run its online branch. That
        // branch also created TV_Title, TV_Tag and bannerRow, which the request method writes to
        // before anything is fetched.
        if (recyclerView != null && AppStatus.getInstance(activity).isOnline()) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // This key travels with every later click report from the wall until another Get* call
            // replaces it.
            tabName = "CGeneralAppWall";
            getGeneralStartApps();
        }
    }

    public void GetAdultStart(Activity context) {
        activity = context;
        if (recyclerView != null && AppStatus.getInstance(activity).isOnline()) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            tabName = "CAdultAppWall";
            getAdultStartApps();
        }
    }

    public void GetReligiousStart(Activity context) {
        activity = context;
        if (recyclerView != null && AppStatus.getInstance(activity).isOnline()) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            tabName = "CReligiousAppWall";
            getReligiousStartApps();
        }
    }

    public void GetGeneralExit(Activity context) {
        activity = context;
        if (recyclerView != null && AppStatus.getInstance(activity).isOnline()) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            tabName = "CEGeneralAppWall";
            getGeneralExitApps();
        }
    }

    public void GetAdultExit(Activity context) {
        activity = context;
        if (recyclerView != null && AppStatus.getInstance(activity).isOnline()) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            tabName = "CEAdultAppWall";
            getAdultExitApps();
        }
    }

    public void GetReligiousExit(Activity context) {
        activity = context;
        if (recyclerView != null && AppStatus.getInstance(activity).isOnline()) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            tabName = "CEReligiousAppWall";
            getReligiousExitApps();
        }
    }

    /**
     * Returns the panel sized from the display height. The online branch builds the full wall; the
     * offline branch builds only an empty vertical layout with no grid and leaves recyclerView as
     * it was.
     */
    public LinearLayout layout_recycle(Activity context) {
        activity = context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize reports the display size in pixels, so the tiers below depend on pixel height,
        // not screen density.
        display.getSize(size);
        width = size.x;
        height = size.y;
        if (AppStatus.getInstance(activity).isOnline()) {
            // these are the parent layouts
            layoutrecycle = new LinearLayout(activity);

            bannerRow = new LinearLayout(activity);

            // title and category label
            TV_Title = new TextView(activity);
            TV_Tag = new TextView(activity);


            paramsmText = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsmText.gravity = Gravity.CENTER;

            paramsmText11 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsmText11.gravity = Gravity.RIGHT;
            paramsmText11.setMargins(0, 0, 10, 0);


            // gridview (app wall) margins and design
            if (height <= 900) {
                TV_Title.setTextSize(20);
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 48);
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

            } else if (height > 900 && height <= 1280) {
                TV_Title.setTextSize(20);
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 72);
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

            } else if (height > 1280 && height <= 1920) {
                TV_Title.setTextSize(20);
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 96);
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

            } else {
                TV_Title.setTextSize(20);
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 114);
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

            }
            // The leading byte of this ARGB color is an alpha below FF, so the panel background is
            // slightly translucent.
            layoutrecycle.setBackgroundColor(Color.parseColor("#F2FFFFFF"));
            params.gravity = Gravity.CENTER;
            layoutrecycle.setLayoutParams(params);
            layoutrecycle.setGravity(Gravity.CENTER);
            layoutrecycle.setOrientation(LinearLayout.VERTICAL);


            bannerRow.setOrientation(LinearLayout.HORIZONTAL);
            params1.gravity = Gravity.CENTER;
            bannerRow.setGravity(Gravity.CENTER);

            bannerRow.setLayoutParams(params1);

            // layout design
            RelativeLayout layoutr11 = new RelativeLayout(activity);
            LinearLayout.LayoutParams paramss1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutr11.setLayoutParams(paramss1);
            paramss1.gravity = Gravity.CENTER;
            layoutr11.setGravity(Gravity.CENTER);
            // right-aligned container, never added to the layout
            RelativeLayout layoutr1 = new RelativeLayout(activity);
            LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paramss.gravity = Gravity.RIGHT;
            layoutr1.setLayoutParams(paramss);
            layoutr1.setGravity(Gravity.RIGHT);


            TV_Title.setGravity(Gravity.CENTER);
            TV_Title.setTextColor(Color.parseColor("#FAFAFA"));
            TV_Title.setTypeface(Typeface.SERIF);
            TV_Title.setSingleLine(true);
            paramsmText.gravity = Gravity.CENTER;
            TV_Title.setLayoutParams(paramsmText);
            layoutr11.addView(TV_Title);

            TV_Tag.setGravity(Gravity.RIGHT);
            TV_Tag.setTextColor(Color.parseColor("#757575"));
            TV_Tag.setTypeface(Typeface.SERIF);
            TV_Tag.setSingleLine(true);
            // Replaces the RIGHT gravity set when paramsmText11 was built, adding vertical
            // centering.
            paramsmText11.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            TV_Tag.setLayoutParams(paramsmText11);
            TV_Tag.setTextSize(10);

            // gridview
            recyclerView = new RecyclerView(activity);
            recyclerView.setClickable(true);
            recyclerView.setFocusable(true);
            recyclerView.setLongClickable(true);
            // Three columns scrolling vertically; each cell's height comes from the adapter's own
            // height tiers.
            GridLayoutManager gridLayoutManagerVertical = new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManagerVertical);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Taps are handled by RecyclerTouchListener on the whole grid, not by listeners on the
            // cells. The position it passes indexes categoryList1, the list the current adapter
            // was built over.
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(activity,
                    recyclerView, new RecyclerClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    Log.d("DEVLOG", "" + tabName);
                    // The click is reported before the URL is opened. ClicksCount only enqueues
                    // its request, so opening the app does not wait for the report.
                    ClicksCount(categoryList1.get(position).getId(), tabName);
                    // getAppUrl is parsed as a URI and handed to whichever activity handles
                    // ACTION_VIEW for it.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(categoryList1.get(position).getAppUrl())));
                }
            }));

            // The order of the addView calls sets the vertical stack: banner with title on top,
            // then the tag, then the grid.
            bannerRow.addView(layoutr11);
            layoutrecycle.addView(bannerRow);
            layoutrecycle.addView(TV_Tag);
            layoutrecycle.addView(recyclerView);
        } else {
            // Offline, the root gets no children. The local TV_Title is configured but never
            // added, and the TV_Title, TV_Tag, bannerRow and recyclerView fields are not touched,
            // so a later Get* call still finds recyclerView null unless an earlier online build
            // set it.
            layoutrecycle = new LinearLayout(activity);

            TextView TV_Title = new TextView(activity);

            paramsmText = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // gridview (app wall) margins and design
            if (height <= 900) {
                TV_Title.setTextSize(20);
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 48);
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

            } else if (height > 900 && height <= 1280) {
                TV_Title.setTextSize(20);
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 72);
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

            } else if (height > 1280 && height <= 1920) {
                TV_Title.setTextSize(20);
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 96);
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

            } else {
                TV_Title.setTextSize(20);
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 114);
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

            }
            // The root takes full width and wraps content it does not have, so it measures to zero
            // height.
            layoutrecycle.setLayoutParams(params);
            layoutrecycle.setOrientation(LinearLayout.VERTICAL);
        }
        return layoutrecycle;
    }

    /**
     * Sets the banner text, tag "G" and color, then enqueues the general-start request. The views
     * are updated at once, before any reply, so the banner shows even if the request fails.
     */
    private void getGeneralStartApps() {
        TV_Title.setText("Ads By Examplesoft");
        TV_Tag.setText("G");
        bannerRow.setBackgroundColor(Color.parseColor("#0077C0"));
        ApiInterface apiService = ApiClient.createService(ApiInterface.class);
        Call<AllAppResponse> call = apiService.getGeneralStart();

        // enqueue runs the call asynchronously. The callback writes this instance's categoryList1,
        // moreAppsAdapter and recyclerView fields.
        call.enqueue(new Callback<AllAppResponse>() {
            @Override
            public void onResponse(Call<AllAppResponse> call, Response<AllAppResponse> response) {
                // A reply with no parsed body, as Retrofit gives for an unsuccessful HTTP status,
                // leaves the grid untouched.
                if (response.body() == null) {
                    return;
                }
                // Retrofit delivers this callback on the Android main thread, so the adapter can
                // be attached here directly.
                // An empty list attaches no adapter and leaves categoryList1 alone, so the grid
                // stays empty or keeps what it showed before, and its cells still map to their apps.
                if (response.body().getApps().size() > 0) {
                    categoryList1 = response.body().getApps();
                    // A new adapter is created for each reply instead of updating the old one, so
                    // each reply replaces the whole grid content.
                    moreAppsAdapter = new MoreAppsAdapter(activity, categoryList1);
                    recyclerView.setAdapter(moreAppsAdapter);
                }
            }

            @Override
            public void onFailure(Call<AllAppResponse> call, Throwable t) {
                // Network and parsing failures are only logged; the grid keeps its previous state.
                Log.e("TAG", t.toString());
            }
        });
    }

    /**
     * Same flow as getGeneralStartApps, with tag "A", its own banner color and the adult-start
     * request.
     */
    private void getAdultStartApps() {
        TV_Title.setText("Ads By Examplesoft");
        TV_Tag.setText("A");
        bannerRow.setBackgroundColor(Color.parseColor("#C42A00"));
        ApiInterface apiService = ApiClient.createService(ApiInterface.class);
        Call<AllAppResponse> call = apiService.getAdultStart();

        call.enqueue(new Callback<AllAppResponse>() {
            @Override
            public void onResponse(Call<AllAppResponse> call, Response<AllAppResponse> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getApps().size() > 0) {
                    categoryList1 = response.body().getApps();
                    moreAppsAdapter = new MoreAppsAdapter(activity, categoryList1);
                    recyclerView.setAdapter(moreAppsAdapter);
                }
            }

            @Override
            public void onFailure(Call<AllAppResponse> call, Throwable t) {
                Log.e("TAG", t.toString());
            }
        });
    }

    /**
     * Same flow as getGeneralStartApps, with tag "R", its own banner color and the religious-start
     * request.
     */
    private void getReligiousStartApps() {
        TV_Title.setText("Ads By Examplesoft");
        TV_Tag.setText("R");
        bannerRow.setBackgroundColor(Color.parseColor("#009519"));
        ApiInterface apiService = ApiClient.createService(ApiInterface.class);
        Call<AllAppResponse> call = apiService.getReligiousStart();

        call.enqueue(new Callback<AllAppResponse>() {
            @Override
            public void onResponse(Call<AllAppResponse> call, Response<AllAppResponse> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getApps().size() > 0) {
                    categoryList1 = response.body().getApps();
                    moreAppsAdapter = new MoreAppsAdapter(activity, categoryList1);
                    recyclerView.setAdapter(moreAppsAdapter);
                }
            }

            @Override
            public void onFailure(Call<AllAppResponse> call, Throwable t) {
                Log.e("TAG", t.toString());
            }
        });
    }

    /**
     * Exit variant with tag "EG". It uses the same banner color as getGeneralStartApps and differs
     * only in the request it sends.
     */
    private void getGeneralExitApps() {
        TV_Title.setText("Ads By Examplesoft");
        TV_Tag.setText("EG");
        bannerRow.setBackgroundColor(Color.parseColor("#0077C0"));
        ApiInterface apiService = ApiClient.createService(ApiInterface.class);
        Call<AllAppResponse> call = apiService.getGeneralExit();

        call.enqueue(new Callback<AllAppResponse>() {
            @Override
            public void onResponse(Call<AllAppResponse> call, Response<AllAppResponse> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getApps().size() > 0) {
                    categoryList1 = response.body().getApps();
                    moreAppsAdapter = new MoreAppsAdapter(activity, categoryList1);
                    recyclerView.setAdapter(moreAppsAdapter);
                }
            }

            @Override
            public void onFailure(Call<AllAppResponse> call, Throwable t) {
                Log.e("TAG", t.toString());
            }
        });
    }

    /**
     * Exit variant with tag "EA". It shares its banner color with getAdultStartApps.
     */
    private void getAdultExitApps() {
        TV_Title.setText("Ads By Examplesoft");
        TV_Tag.setText("EA");
        bannerRow.setBackgroundColor(Color.parseColor("#C42A00"));
        ApiInterface apiService = ApiClient.createService(ApiInterface.class);
        Call<AllAppResponse> call = apiService.getAdultExit();

        call.enqueue(new Callback<AllAppResponse>() {
            @Override
            public void onResponse(Call<AllAppResponse> call, Response<AllAppResponse> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getApps().size() > 0) {
                    categoryList1 = response.body().getApps();
                    moreAppsAdapter = new MoreAppsAdapter(activity, categoryList1);
                    recyclerView.setAdapter(moreAppsAdapter);
                }
            }

            @Override
            public void onFailure(Call<AllAppResponse> call, Throwable t) {
                Log.e("TAG", t.toString());
            }
        });
    }

    /**
     * Exit variant with tag "ER". It shares its banner color with getReligiousStartApps.
     */
    private void getReligiousExitApps() {
        TV_Title.setText("Ads By Examplesoft");
        TV_Tag.setText("ER");
        bannerRow.setBackgroundColor(Color.parseColor("#009519"));
        ApiInterface apiService = ApiClient.createService(ApiInterface.class);
        Call<AllAppResponse> call = apiService.getReligiousExit();

        call.enqueue(new Callback<AllAppResponse>() {
            @Override
            public void onResponse(Call<AllAppResponse> call, Response<AllAppResponse> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getApps().size() > 0) {
                    categoryList1 = response.body().getApps();
                    moreAppsAdapter = new MoreAppsAdapter(activity, categoryList1);
                    recyclerView.setAdapter(moreAppsAdapter);
                }
            }

            @Override
            public void onFailure(Call<AllAppResponse> call, Throwable t) {
                Log.e("TAG", t.toString());
            }
        });
    }

    /**
     * Reports one click for the app id under the given tab key. The reply is ignored and a failure
     * is only logged, so the report has no effect on opening the app.
     */
    private void ClicksCount(String application_id, String TabName) {
        ApiInterface apiService = ApiClient.createService(ApiInterface.class);
        Call<CheckSuccess> call = apiService.Clicks(application_id, TabName);

        call.enqueue(new Callback<CheckSuccess>() {
            @Override
            public void onResponse(Call<CheckSuccess> call, Response<CheckSuccess> response) {
            }

            @Override
            public void onFailure(Call<CheckSuccess> call, Throwable t) {
                Log.e("TAG", t.toString());
            }
        });
    }
}
