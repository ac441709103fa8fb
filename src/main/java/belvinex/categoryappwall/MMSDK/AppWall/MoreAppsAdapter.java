/*
 * Adapts a list of apps to code-built card cells for the wall's grid, each card stacking an icon
 * over a bold title of up to three lines. The constructor reads the display size once.
 * onCreateViewHolder then picks card, icon and title sizes from the pixel height and stores them
 * in shared fields that the ViewHolder constructor reads, so holders must be created through
 * onCreateViewHolder. onBindViewHolder sets the title from HTML and loads the icon with Picasso,
 * showing a locally built bitmap while it loads or if it fails.
 */
package belvinex.categoryappwall.MMSDK.AppWall;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import belvinex.categoryappwall.MMSDK.model.Apps;
import belvinex.categoryappwall.MMSDK.rest.urls.BitmapCreater;
import belvinex.categoryappwall.MMSDK.rest.urls.MyUrls;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {

    /**
     * Stored as the reference passed in, so positions here match indexes into the caller's list.
     */
    private List<Apps> homeList;
    private LayoutInflater inflater;
    Activity activity;
    int width, height;
    /**
     * Scratch field holding the item being bound; each bind overwrites it.
     */
    Apps currentPost;
    String Appname;
    /**
     * Card built by the latest onCreateViewHolder. The ViewHolder constructor adds its content to
     * this card, which is also the itemView it receives.
     */
    CardView cv;
    /**
     * Rebuilt on each onCreateViewHolder, so every card gets its own objects. That keeps the rule
     * the holder adds to paramsmText limited to one holder.
     */
    LinearLayout.LayoutParams paramsm, paramsmImg;
    RelativeLayout.LayoutParams paramsmText;

    public MoreAppsAdapter(Activity context, List<Apps> homeList) {

        this.activity = context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        // Read only here, so the size tiers use the display size at construction.
        height = size.y;


        this.homeList = homeList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        cv = new CardView(activity);
        // Tiers by pixel height. Example: 1000 px high gives a 290 px card with 8 px margins and a
        // 200 px icon; 1600 px high gives a 450 px card and a 300 px icon. These bounds (1280,
        // 1520, 1980) differ from the banner tiers of the wall.
        if (height <= 900) {
            paramsm = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 230);
            paramsm.setMargins(5, 5, 5, 5);
            paramsmImg = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 135);
            paramsmImg.setMargins(3, 3, 3, 3);
            paramsmText = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsmText.setMargins(5, 5, 5, 5);

        } else if (height > 900 && height <= 1280) {

            paramsm = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 290);
            paramsm.setMargins(8, 8, 8, 8);
            paramsmImg = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 200);
            paramsmImg.setMargins(3, 3, 3, 3);
            paramsmText = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsmText.setMargins(8, 8, 8, 8);

        } else if (height > 1280 && height <= 1520) {
            paramsm = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 410);
            paramsm.setMargins(12, 12, 12, 12);
            paramsmImg = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 280);
            paramsmImg.setMargins(5, 5, 5, 5);
            paramsmText = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsmText.setMargins(12, 12, 12, 12);
        } else if (height > 1520 && height <= 1980) {
            paramsm = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 450);
            paramsm.setMargins(12, 12, 12, 12);
            paramsmImg = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 300);
            paramsmImg.setMargins(5, 5, 5, 5);
            paramsmText = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsmText.setMargins(12, 12, 12, 12);
        } else {
            paramsm = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 480);
            paramsm.setMargins(12, 12, 12, 12);
            paramsmImg = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 300);
            paramsmImg.setMargins(5, 5, 5, 5);
            paramsmText = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsmText.setMargins(12, 12, 12, 12);
        }
        paramsm.gravity = Gravity.CENTER_VERTICAL;
        cv.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        cv.setClickable(true);
        cv.setFocusable(true);
        cv.setLayoutParams(paramsm);

        // The holder's constructor reads cv, paramsmImg and paramsmText, so they must be set
        // before this line.
        return new ViewHolder(cv);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        currentPost = homeList.get(position);
        // The app name is parsed as HTML, so markup and entities in it show as styled text rather
        // than literal tags.
        holder.TV_Title.setText(Html.fromHtml(currentPost.getAppName()));
        // The placeholder bitmap is rebuilt on every bind from MyUrls.loading and serves both
        // while the icon loads and when the load fails.
        Bitmap bitmap = BitmapCreater.images(MyUrls.loading);
        Drawable dImage = new BitmapDrawable(activity.getResources(), bitmap);
        // Picasso cancels an earlier pending load into the same ImageView when a recycled holder
        // is rebound, so a late icon does not land in the wrong cell.
        Picasso.with(activity)
                .load(currentPost.getAppIcon())
                .placeholder(dImage)
                .error(dImage)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built without data shows no cells.
        return (homeList == null) ? 0 : homeList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after super(itemView), so activity is already set; this layout
         * becomes the card's only child.
         */
        LinearLayout linearLayout = new LinearLayout(activity);
        ImageView imageView;
        TextView TV_Title;

        public ViewHolder(View itemView) {
            super(itemView);
            LinearLayout.LayoutParams paramsml = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            linearLayout.setOrientation(LinearLayout.VERTICAL);
            paramsml.gravity = Gravity.CENTER;
            linearLayout.setLayoutParams(paramsml);

            RelativeLayout rl = new RelativeLayout(activity);
            RelativeLayout.LayoutParams r1params = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            r1params.addRule(RelativeLayout.RIGHT_OF);
            rl.setGravity(Gravity.CENTER_HORIZONTAL);
            rl.setLayoutParams(r1params);

            imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            paramsmImg.gravity = Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(paramsmImg);
            rl.addView(imageView);

            RelativeLayout relativeLayout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams paramsmlRel = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsmlRel.setMargins(3, 0, 3, 8);
            paramsmlRel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayout.setLayoutParams(paramsmlRel);

            TV_Title = new TextView(activity);
            // Adds the centering rule to the paramsmText from the onCreateViewHolder call that
            // created this holder.
            paramsmText.addRule(RelativeLayout.CENTER_IN_PARENT);
            TV_Title.setGravity(Gravity.CENTER);
            TV_Title.setTextColor(Color.parseColor("#717171"));
            TV_Title.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            TV_Title.setSingleLine(false);
            TV_Title.setMaxLines(3);
            // Caps the title at 50 characters. TextView applies its filters to setText as well, so
            // longer names are cut, and at most three lines show.
            TV_Title.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
            TV_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            TV_Title.setLayoutParams(paramsmText);

            // Title text size has its own tiers: up to 800 px gives 11.5, up to 1280 px gives
            // 12.5, and anything taller gives 13 in both remaining branches.
            if (height <= 800) {
                TV_Title.setTextSize(11.5f);
            } else if (height > 800 && height <= 1280) {
                TV_Title.setTextSize(12.5f);
            } else if (height > 1280 && height <= 1920) {
                TV_Title.setTextSize(13);
            } else {
                TV_Title.setTextSize(13);
            }
            relativeLayout.addView(TV_Title);
            linearLayout.addView(rl);
            linearLayout.addView(relativeLayout);
            // Puts the built layout into the card from the latest onCreateViewHolder, which is the
            // itemView passed to this constructor.
            cv.addView(linearLayout);
        }
    }
}
