/*
 * Shows a full-screen set of ad images described by an AdsConfig and opens an entry's link when
 * its image is tapped. onCreate picks one of four containers from numberOfApps, then loads list
 * entries in order into that container's ImageViews with Glide, hiding each slot's progress bar
 * once its image arrives; onViewClicked maps every ImageView back to the same list index. The
 * static loadedCount is shared by all instances and counts successful loads. The images list must
 * hold at least as many entries as the chosen branch reads, or List.get throws while the dialog is
 * being created.
 */
package com.melvevio.utility.dataLoader.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvevio.utility.dataLoader.model.AdsConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chikenrun.adventuregames.R;

public class MyDialog extends Dialog {

    /**
     * Single slot of the one-app layout, loaded from entry 0.
     */
    @BindView(R.id.img1)
    ImageView img1;

    /**
     * img10 to img13 are the last four slots of the six-slot layout, loaded from entries 2 to 5.
     */
    @BindView(R.id.img10)
    ImageView img10;

    @BindView(R.id.img11)
    ImageView img11;

    @BindView(R.id.img12)
    ImageView img12;

    @BindView(R.id.img13)
    ImageView img13;

    /**
     * img2 and img3 are the two-app slots, loaded from entries 0 and 1.
     */
    @BindView(R.id.img2)
    ImageView img2;

    @BindView(R.id.img3)
    ImageView img3;

    /**
     * img4 to img7 are the three- and four-app slots for entries 0 to 3; img7 is hidden for three.
     */
    @BindView(R.id.img4)
    ImageView img4;

    @BindView(R.id.img5)
    ImageView img5;

    @BindView(R.id.img6)
    ImageView img6;

    @BindView(R.id.img7)
    ImageView img7;

    /**
     * img8 and img9 open the six-slot layout with entries 0 and 1.
     */
    @BindView(R.id.img8)
    ImageView img8;

    @BindView(R.id.img9)
    ImageView img9;

    /**
     * Its tap is the only one that dismisses the dialog.
     */
    @BindView(R.id.imgCancel)
    ImageView imgCancel;

    /**
     * onCreate leaves exactly one of the four containers VISIBLE and sets the rest GONE, so the
     * hidden ones take no space.
     */
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;

    @BindView(R.id.linearLayout4)
    LinearLayout linearLayout4;

    @BindView(R.id.linearLayout6)
    LinearLayout linearLayout6;

    /**
     * Each progressBarN belongs to imgN and is hidden once that image is ready; after a failed
     * load it stays visible.
     */
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;

    @BindView(R.id.progressBar10)
    ProgressBar progressBar10;

    @BindView(R.id.progressBar11)
    ProgressBar progressBar11;

    @BindView(R.id.progressBar12)
    ProgressBar progressBar12;

    @BindView(R.id.progressBar13)
    ProgressBar progressBar13;

    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;

    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;

    @BindView(R.id.progressBar4)
    ProgressBar progressBar4;

    @BindView(R.id.progressBar5)
    ProgressBar progressBar5;

    @BindView(R.id.progressBar6)
    ProgressBar progressBar6;

    @BindView(R.id.progressBar7)
    ProgressBar progressBar7;

    @BindView(R.id.progressBar8)
    ProgressBar progressBar8;

    @BindView(R.id.progressBar9)
    ProgressBar progressBar9;

    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;

    /**
     * Held by reference and read again on every tap, not only in onCreate.
     */
    private AdsConfig config;
    /**
     * Scopes the Glide requests and starts the link activities.
     */
    public Context context;
    /**
     * Static, so it adds up successful image loads from every dialog instance; failures do not
     * count. Example: a four-app dialog whose third image fails raises it by 3 when the other
     * three succeed.
     */
    public static int loadedCount;

    /**
     * adsConfig is not checked here; a null config throws NullPointerException in onCreate when
     * numberOfApps is read.
     */
    public MyDialog(Context context, AdsConfig adsConfig) {
        super(context, R.style.CustomAlertDialog);
        this.context = context;
        config = adsConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // custom_ads must contain every id bound above, or ButterKnife.bind below fails while
        // looking them up.
        setContentView(R.layout.custom_ads);
        // Passing FLAG_FULLSCREEN as both value and mask sets just that flag, hiding the status
        // bar while this dialog's window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must follow setContentView: the bound fields are looked up in the inflated custom_ads
        // content and stay null until this runs.
        ButterKnife.bind(this);
        // Layout choice: 1 uses relativeLayout1, 2 uses linearLayout2, 3 or 4 use linearLayout4,
        // and anything else, including 0 or a negative number, uses linearLayout6.
        if (config.numberOfApps == 1) {
            relativeLayout1.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.GONE);
            linearLayout4.setVisibility(View.GONE);
            linearLayout6.setVisibility(View.GONE);
        } else if (config.numberOfApps == 2) {
            relativeLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.VISIBLE);
            linearLayout4.setVisibility(View.GONE);
            linearLayout6.setVisibility(View.GONE);
        } else if (config.numberOfApps == 3 || config.numberOfApps == 4) {
            relativeLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
            linearLayout4.setVisibility(View.VISIBLE);
            linearLayout6.setVisibility(View.GONE);
        } else {
            relativeLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
            linearLayout4.setVisibility(View.GONE);
            linearLayout6.setVisibility(View.VISIBLE);
        }
        // Dispatches on the visibility set just above, so the chosen branch always matches the
        // container picked from numberOfApps.
        if (relativeLayout1.getVisibility() == View.VISIBLE) {
            // applyDefaultRequestOptions updates the defaults of the RequestManager that
            // Glide.with returns for this context, so DiskCacheStrategy.ALL holds for this load
            // and for later loads through that manager.
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(config.images.get(0).image).listener(new RequestListener<Drawable>() {
                @Override
                public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar1.setVisibility(View.GONE);
                    MyDialog.loadedCount++;
                    return false;
                }

                @Override
                public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(img1);
        } else if (linearLayout2.getVisibility() == View.VISIBLE) {
            // These two loads add no disk-cache setting and use whatever defaults the manager
            // already has; the list needs at least two entries.
            Glide.with(context).load(config.images.get(0).image).listener(new RequestListener<Drawable>() {
                @Override
                public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar2.setVisibility(View.GONE);
                    MyDialog.loadedCount++;
                    return false;
                }

                @Override
                public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(img2);
            Glide.with(context).load(config.images.get(1).image).listener(new RequestListener<Drawable>() {
                @Override
                public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar3.setVisibility(View.GONE);
                    MyDialog.loadedCount++;
                    return false;
                }

                @Override
                public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(img3);
        } else if (linearLayout4.getVisibility() == View.VISIBLE) {
            // Three apps: entries 0 to 2 fill img4 to img6, so three entries suffice.
            if (config.numberOfApps == 3) {
                // Hiding the spinner too matters: with no load for slot 7, nothing else would hide
                // it.
                img7.setVisibility(View.GONE);
                progressBar7.setVisibility(View.GONE);
                // Like the one-app load, this sets DiskCacheStrategy.ALL on the manager's defaults
                // before loading; all seven loads of the three- and four-app paths do this.
                Glide.with(context).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(config.images.get(0).image).listener(new RequestListener<Drawable>() {
                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar4.setVisibility(View.GONE);
                        MyDialog.loadedCount++;
                        return false;
                    }

                    @Override
                    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(img4);
                Glide.with(context).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(config.images.get(1).image).listener(new RequestListener<Drawable>() {
                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar5.setVisibility(View.GONE);
                        MyDialog.loadedCount++;
                        return false;
                    }

                    @Override
                    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(img5);
                // Third entry; the three-app path ends here, leaving get(3) unread.
                Glide.with(context).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(config.images.get(2).image).listener(new RequestListener<Drawable>() {
                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar6.setVisibility(View.GONE);
                        MyDialog.loadedCount++;
                        return false;
                    }

                    @Override
                    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(img6);
            } else {
                // Only a count of 4 reaches here, so slot 7 is shown and entries 0 to 3 are
                // loaded; a list shorter than four makes get throw IndexOutOfBoundsException.
                img7.setVisibility(View.VISIBLE);
                progressBar7.setVisibility(View.VISIBLE);
                // Same three loads as above into the same slots, followed by a fourth.
                Glide.with(context).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(config.images.get(0).image).listener(new RequestListener<Drawable>() {
                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar4.setVisibility(View.GONE);
                        MyDialog.loadedCount++;
                        return false;
                    }

                    @Override
                    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(img4);
                Glide.with(context).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(config.images.get(1).image).listener(new RequestListener<Drawable>() {
                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar5.setVisibility(View.GONE);
                        MyDialog.loadedCount++;
                        return false;
                    }

                    @Override
                    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(img5);
                Glide.with(context).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(config.images.get(2).image).listener(new RequestListener<Drawable>() {
                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar6.setVisibility(View.GONE);
                        MyDialog.loadedCount++;
                        return false;
                    }

                    @Override
                    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(img6);
                // Fourth image, and the only one this branch adds over the three-app case.
                Glide.with(context).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(config.images.get(3).image).listener(new RequestListener<Drawable>() {
                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar7.setVisibility(View.GONE);
                        MyDialog.loadedCount++;
                        return false;
                    }

                    @Override
                    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(img7);
            }
        } else if (linearLayout6.getVisibility() == View.VISIBLE) {
            // Five apps hides slot 13; every other count here, such as 6, 0 or -3, shows it and
            // later loads a sixth entry.
            if (config.numberOfApps == 5) {
                img13.setVisibility(View.GONE);
                // The spinner is hidden along with the slot because no load will run for slot 13
                // to hide it.
                progressBar13.setVisibility(View.GONE);
            } else {
                img13.setVisibility(View.VISIBLE);
                progressBar13.setVisibility(View.VISIBLE);
            }
            // Entries 0 to 4 always load into img8 to img12 here, without the disk-cache setting,
            // so the list needs five entries, or six when slot 13 is shown.
            Glide.with(context).load(config.images.get(0).image).listener(new RequestListener<Drawable>() {
                @Override
                public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar8.setVisibility(View.GONE);
                    MyDialog.loadedCount++;
                    return false;
                }

                @Override
                public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // As in every other slot, a failure returns false without counting, so
                    // progressBar8 stays visible.
                    return false;
                }
            }).into(img8);
            // Each slot here pairs imgN with progressBarN, for N from 8 to 13, and with entry N -
            // 8.
            Glide.with(context).load(config.images.get(1).image).listener(new RequestListener<Drawable>() {
                @Override
                public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar9.setVisibility(View.GONE);
                    MyDialog.loadedCount++;
                    return false;
                }

                @Override
                public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(img9);
            Glide.with(context).load(config.images.get(2).image).listener(new RequestListener<Drawable>() {
                @Override
                public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar10.setVisibility(View.GONE);
                    MyDialog.loadedCount++;
                    return false;
                }

                @Override
                public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(img10);
            Glide.with(context).load(config.images.get(3).image).listener(new RequestListener<Drawable>() {
                @Override
                public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar11.setVisibility(View.GONE);
                    MyDialog.loadedCount++;
                    return false;
                }

                @Override
                public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(img11);
            // Fifth entry, index 4, the last one that every count in this branch loads.
            Glide.with(context).load(config.images.get(4).image).listener(new RequestListener<Drawable>() {
                @Override
                public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar12.setVisibility(View.GONE);
                    MyDialog.loadedCount++;
                    return false;
                }

                @Override
                public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(img12);
            // The sixth slot is only filled when more than five apps are configured
            if (config.numberOfApps != 5) {
                // Also runs for counts of 0 or below, since any count outside 1 to 5 reaches this
                // branch; get(5) then needs a sixth entry.
                Glide.with(context).load(config.images.get(5).image).listener(new RequestListener<Drawable>() {
                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar13.setVisibility(View.GONE);
                        MyDialog.loadedCount++;
                        return false;
                    }

                    @Override
                    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(img13);
            }
        }
    }

    /**
     * Sends the tapped ImageView to the list entry its slot was loaded from and opens that entry's
     * link with an ACTION_VIEW intent; slot numbers are not indexes, so img2 opens entry 0 and
     * img10 opens entry 2. Tapping an image leaves the dialog open, and startActivity throws
     * ActivityNotFoundException when no app can handle the parsed Uri.
     */
    @OnClick()
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img1:
                // The one-app slot opens entry 0, the same entry it shows.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.images.get(0).link)));
                return;
            // img10 to img13 are the third to sixth six-slot images, so they open entries 2 to 5.
            case R.id.img10:
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.images.get(2).link)));
                return;
            case R.id.img11:
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.images.get(3).link)));
                return;
            case R.id.img12:
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.images.get(4).link)));
                return;
            case R.id.img13:
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.images.get(5).link)));
                return;
            // The two-app slots open entries 0 and 1.
            case R.id.img2:
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.images.get(0).link)));
                return;
            case R.id.img3:
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.images.get(1).link)));
                return;
            // img4 to img7 open entries 0 to 3, in the order they were loaded.
            case R.id.img4:
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.images.get(0).link)));
                return;
            case R.id.img5:
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.images.get(1).link)));
                return;
            case R.id.img6:
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.images.get(2).link)));
                return;
            case R.id.img7:
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.images.get(3).link)));
                return;
            // img8 and img9 are the first two six-slot images, opening entries 0 and 1.
            case R.id.img8:
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.images.get(0).link)));
                return;
            case R.id.img9:
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.images.get(1).link)));
                return;
            case R.id.imgCancel:
                // Closes the dialog without opening any link.
                dismiss();
                return;
            // Any other view id does nothing.
            default:
                return;
        }
    }

}
