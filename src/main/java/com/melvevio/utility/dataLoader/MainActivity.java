/*
 * Shows a full-screen promotion page of up to six clickable images described by the static adData,
 * while an interstitial ad is requested, and then hands over to the MrTocAndroid game activity.
 * onCreate picks one of four view groups from adData.numberOfApps, loads each visible slot's image
 * with Glide and counts successful loads in loadedCount. Tapping an image opens its entry's link
 * through an ACTION_VIEW intent, while the cancel image, the back key, a closed ad and a failed ad
 * load all go to startGame. When AdLoader reports a loaded ad, the interstitial is shown two
 * seconds later, but only if no promo image has finished loading by then. MainActivity.adData must
 * be assigned before this activity is created, because onCreate reads it without a null check.
 */
package com.melvevio.utility.dataLoader;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.melvevio.utility.dataLoader.model.AdsConfig;
import com.chikenrun.adventuregames.MrTocAndroid;
import com.chikenrun.adventuregames.R;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The activity is its own AdLoader.AdEventListener, so the AdLoader built in onCreate reports
 * load, failure and close back to the three listener overrides at the bottom of the class.
 */
public class MainActivity extends AppCompatActivity implements AdLoader.AdEventListener {
    /**
     * ButterKnife fills these view fields during ButterKnife.bind(this) in onCreate, and they are
     * null before that call. onCreate treats them as four groups: relativeLayout1 with img1,
     * linearLayout2 with img2 and img3, linearLayout4 with img4 to img7, and linearLayout6 with
     * img8 to img13. Each image is paired with the progress bar of the same number, which is
     * hidden once that image loads.
     */
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;
    /**
     * Nothing is loaded into this view from adData, and tapping it skips straight to the game
     * through onViewClicked.
     */
    @BindView(R.id.imgCancel)
    ImageView imgCancel;
    @BindView(R.id.linearLayout4)
    LinearLayout linearLayout4;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.progressBar4)
    ProgressBar progressBar4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.progressBar5)
    ProgressBar progressBar5;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.progressBar6)
    ProgressBar progressBar6;
    @BindView(R.id.img7)
    ImageView img7;
    @BindView(R.id.progressBar7)
    ProgressBar progressBar7;
    @BindView(R.id.linearLayout6)
    LinearLayout linearLayout6;
    @BindView(R.id.img8)
    ImageView img8;
    @BindView(R.id.progressBar8)
    ProgressBar progressBar8;
    @BindView(R.id.img9)
    ImageView img9;
    @BindView(R.id.progressBar9)
    ProgressBar progressBar9;
    @BindView(R.id.img10)
    ImageView img10;
    @BindView(R.id.progressBar10)
    ProgressBar progressBar10;
    @BindView(R.id.img11)
    ImageView img11;
    @BindView(R.id.progressBar11)
    ProgressBar progressBar11;
    @BindView(R.id.img12)
    ImageView img12;
    @BindView(R.id.progressBar12)
    ProgressBar progressBar12;
    @BindView(R.id.img13)
    ImageView img13;
    @BindView(R.id.progressBar13)
    ProgressBar progressBar13;
    /**
     * Created in onCreate with this activity passed as both arguments, so its callbacks land in
     * onAdLoaded, onAdFailedToLoad and onAdClosed.
     */
    public AdLoader adLoader;
    /**
     * Copied once in onCreate from the static AdLoader.interstitialAd, right after loadAd is
     * called. onAdLoaded shows the object held in this field, not whatever the static field holds
     * later.
     */
    public InterstitialAd interstitialAd;
    /**
     * Number of promo images Glide has delivered so far. Each onResourceReady adds one and a
     * failed load adds nothing. onAdLoaded only tests it against zero, so in practice it answers
     * whether anything has loaded yet, not whether every slot has.
     */
    public int loadedCount=0;
    /**
     * Static, so other code must assign it before this activity is created, and it is shared by
     * every instance. onCreate reads numberOfApps and images from it, and onViewClicked reads the
     * link of the tapped entry.
     */
    public static AdsConfig adData;

    /**
     * The default back handling runs first and finishes this activity. startGame then still
     * launches the game, so pressing back leads into the game instead of just closing the page.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startGame();
    }

    /**
     * Sets up the layout and starts the ad request, then chooses a view group from numberOfApps
     * and requests one image per visible slot. Each image request hides its own spinner and
     * increments loadedCount when the image is ready.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // custom_ads must contain every id bound above. ButterKnife.bind on the next line fails
        // for a required @BindView whose view is missing.
        setContentView(R.layout.custom_ads);
        ButterKnife.bind(this);
        // Hides the status bar so the promotion covers the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The ad request is started before any image is requested. Its outcome reaches this
        // activity later through the listener methods below.
        adLoader =new AdLoader(this,this);
        adLoader.loadAd();
        // Because this read happens after loadAd, anything loadAd assigns to the static field is
        // what gets copied. A later reassignment of AdLoader.interstitialAd is not seen by this
        // instance.
        interstitialAd=AdLoader.interstitialAd;
        // This local shadows the static field of the same name for the rest of onCreate, and both
        // refer to the same object.
        AdsConfig adData=MainActivity.adData;
        // Exactly one of the four groups is made visible. numberOfApps 1 shows relativeLayout1 and
        // 2 shows linearLayout2. Both 3 and 4 share linearLayout4. Every other value, including 0,
        // negatives and anything above 6, falls to linearLayout6.
        if(adData.numberOfApps==1){
            relativeLayout1.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.GONE);
            linearLayout4.setVisibility(View.GONE);
            linearLayout6.setVisibility(View.GONE);
        }else if(adData.numberOfApps==2){
            relativeLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.VISIBLE);
            linearLayout4.setVisibility(View.GONE);
            linearLayout6.setVisibility(View.GONE);
        }else if(adData.numberOfApps==3||adData.numberOfApps==4){
            relativeLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
            linearLayout4.setVisibility(View.VISIBLE);
            linearLayout6.setVisibility(View.GONE);
        }else{
            relativeLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
            linearLayout4.setVisibility(View.GONE);
            linearLayout6.setVisibility(View.VISIBLE);
        }
        // The image branches test the visibility that was just set rather than numberOfApps again,
        // so the loads always match the group that is showing.
        if(relativeLayout1.getVisibility()==View.VISIBLE){
            // Single-slot case, which needs only images.get(0). DiskCacheStrategy.ALL keeps both
            // the fetched data and the decoded result in Glide's disk cache.
            Glide.with(this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(adData.images.get(0).image).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Each spinner is hidden only when its own image is ready, so a spinner that
                    // stays visible marks a slot that is still loading or has failed.
                    progressBar1.setVisibility(View.GONE);
                    loadedCount++;
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(img1);
        }else if(linearLayout2.getVisibility()==View.VISIBLE){
            // Two-slot case, which needs at least two entries in images: index 0 goes to img2 and
            // index 1 to img3. Unlike the single-slot branch, these requests set no disk cache
            // strategy.
            Glide.with(this).load(adData.images.get(0).image).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar2.setVisibility(View.GONE);
                    loadedCount++;
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

            }).into(img2);
            // The second entry fills img3, and its listener clears progressBar3.
            Glide.with(this).load(adData.images.get(1).image).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar3.setVisibility(View.GONE);
                    loadedCount++;
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

            }).into(img3);
        }else if(linearLayout4.getVisibility()==View.VISIBLE){
            // With numberOfApps 3, the fourth slot and its spinner are hidden, so only img4 to
            // img6 are requested. The else branch handles only numberOfApps 4, because
            // linearLayout4 is visible for no other value.
            if(adData.numberOfApps==3){
                img7.setVisibility(View.GONE);
                progressBar7.setVisibility(View.GONE);
                // Three-app case: indexes 0 to 2 go to img4, img5 and img6, all with
                // DiskCacheStrategy.ALL, so images must hold at least three entries.
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(adData.images.get(0).image).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar4.setVisibility(View.GONE);
                        loadedCount++;
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(img4);
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(adData.images.get(1).image).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar5.setVisibility(View.GONE);
                        loadedCount++;
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(img5);
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(adData.images.get(2).image).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar6.setVisibility(View.GONE);
                        loadedCount++;
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(img6);
            }else{
                // With numberOfApps 4, the fourth slot and its spinner are explicitly made visible
                // again before indexes 0 to 3 are loaded, so images needs at least four entries
                // here.
                img7.setVisibility(View.VISIBLE);
                progressBar7.setVisibility(View.VISIBLE);
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(adData.images.get(0).image).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar4.setVisibility(View.GONE);
                        loadedCount++;
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(img4);
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(adData.images.get(1).image).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar5.setVisibility(View.GONE);
                        loadedCount++;
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(img5);
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(adData.images.get(2).image).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar6.setVisibility(View.GONE);
                        loadedCount++;
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(img6);
                // The fourth entry feeds img7, which is the slot hidden in the three-app branch.
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(adData.images.get(3).image).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar7.setVisibility(View.GONE);
                        loadedCount++;
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(img7);
            }
        }else{
            // This is always true here, because the earlier if-chain leaves linearLayout6 as the
            // only visible group when the first three visibility checks fail.
            if(linearLayout6.getVisibility()==View.VISIBLE){
                // Exactly five apps hides the sixth slot. Any other value that reaches this point
                // (0, negatives, 6 or more) loads six images and needs at least six entries. For
                // example, numberOfApps 7 still shows six slots and reads indexes 0 to 5.
                if(adData.numberOfApps==5){
                    img13.setVisibility(View.GONE);
                    progressBar13.setVisibility(View.GONE);
                    // The five- and six-slot requests set no disk cache strategy. Index 0 fills
                    // img8, and the following entries fill img9 to img12 in order.
                    Glide.with(this).load(adData.images.get(0).image).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar8.setVisibility(View.GONE);
                            loadedCount++;
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(img8);
                    Glide.with(this).load(adData.images.get(1).image).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar9.setVisibility(View.GONE);
                            loadedCount++;
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(img9);
                    Glide.with(this).load(adData.images.get(2).image).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar10.setVisibility(View.GONE);
                            loadedCount++;
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(img10);
                    Glide.with(this).load(adData.images.get(3).image).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar11.setVisibility(View.GONE);
                            loadedCount++;
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(img11);
                    Glide.with(this).load(adData.images.get(4).image).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar12.setVisibility(View.GONE);
                            loadedCount++;
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(img12);
                }else{
                    // Six-slot branch: img13 and its spinner are shown again before indexes 0 to 5
                    // are requested.
                    img13.setVisibility(View.VISIBLE);
                    progressBar13.setVisibility(View.VISIBLE);
                    Glide.with(this).load(adData.images.get(0).image).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar8.setVisibility(View.GONE);
                            loadedCount++;
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(img8);
                    Glide.with(this).load(adData.images.get(1).image).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar9.setVisibility(View.GONE);
                            loadedCount++;
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(img9);
                    Glide.with(this).load(adData.images.get(2).image).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar10.setVisibility(View.GONE);
                            loadedCount++;
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(img10);
                    Glide.with(this).load(adData.images.get(3).image).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar11.setVisibility(View.GONE);
                            loadedCount++;
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(img11);
                    Glide.with(this).load(adData.images.get(4).image).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar12.setVisibility(View.GONE);
                            loadedCount++;
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(img12);
                    // The sixth entry goes to img13, and index 5 is read only in this branch.
                    Glide.with(this).load(adData.images.get(5).image).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar13.setVisibility(View.GONE);
                            loadedCount++;
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(img13);
                }
            }

        }

    }

    /**
     * Each image id maps to the entry index it displays within its own group. So img1, img2, img4
     * and img8 all open images.get(0).link, mirroring the loads in onCreate. ButterKnife routes
     * clicks on only these ids here, and the links are read from the static adData.
     */
    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.imgCancel, R.id.img4, R.id.img5, R.id.img6, R.id.img7, R.id.img8, R.id.img9, R.id.img10, R.id.img11, R.id.img12, R.id.img13})
    public void onViewClicked(View view) {
        Uri webpage;
        Intent intent;
        // Every case that reaches break assigns intent. That is what allows the shared
        // startActivity after the switch to use it.
        switch(view.getId()){
            case R.id.img1:
                webpage=Uri.parse(adData.images.get(0).link);
                intent = new Intent(Intent.ACTION_VIEW, webpage);
                break;
            case R.id.img2:
                webpage=Uri.parse(adData.images.get(0).link);
                intent = new Intent(Intent.ACTION_VIEW, webpage);
                break;
            case R.id.img3:
                webpage=Uri.parse(adData.images.get(1).link);
                intent = new Intent(Intent.ACTION_VIEW, webpage);
                break;
            // Cancel opens no link and goes to the game. Returning here skips the shared
            // startActivity below, where intent would be unassigned.
            case R.id.imgCancel:
                startGame();
                return;
            case R.id.img4:
                webpage=Uri.parse(adData.images.get(0).link);
                intent = new Intent(Intent.ACTION_VIEW, webpage);
                break;
            case R.id.img5:
                webpage=Uri.parse(adData.images.get(1).link);
                intent = new Intent(Intent.ACTION_VIEW, webpage);
                break;
            case R.id.img6:
                webpage=Uri.parse(adData.images.get(2).link);
                intent = new Intent(Intent.ACTION_VIEW, webpage);
                break;
            case R.id.img7:
                webpage=Uri.parse(adData.images.get(3).link);
                intent = new Intent(Intent.ACTION_VIEW, webpage);
                break;
            case R.id.img8:
                webpage=Uri.parse(adData.images.get(0).link);
                intent = new Intent(Intent.ACTION_VIEW, webpage);
                break;
            case R.id.img9:
                webpage=Uri.parse(adData.images.get(1).link);
                intent = new Intent(Intent.ACTION_VIEW, webpage);
                break;
            case R.id.img10:
                webpage=Uri.parse(adData.images.get(2).link);
                intent = new Intent(Intent.ACTION_VIEW, webpage);
                break;
            case R.id.img11:
                webpage=Uri.parse(adData.images.get(3).link);
                intent = new Intent(Intent.ACTION_VIEW, webpage);
                break;
            case R.id.img12:
                webpage=Uri.parse(adData.images.get(4).link);
                intent = new Intent(Intent.ACTION_VIEW, webpage);
                break;
            // The img13 case starts its activity inside the case and then falls through to
            // default. The default returns before the shared startActivity, so the result is one
            // ACTION_VIEW launch, the same as the other images.
            case R.id.img13:
                webpage=Uri.parse(adData.images.get(5).link);
                startActivity(new Intent(Intent.ACTION_VIEW, webpage));
            default:
                return;
        }
        // The link is handed to whichever app handles ACTION_VIEW for that Uri. This activity is
        // not finished, so it stays in the back stack underneath.
        startActivity(intent);
    }

    /**
     * Closing the interstitial ends the promotion page and starts the game.
     */
    @Override
    public final void onAdClosed() {
        startGame();
    }

    /**
     * A Handler made with no arguments uses the looper of the calling thread, and the check runs
     * 2000 ms later. For example, if one promo image has finished within those two seconds,
     * loadedCount is 1 and the ad is not shown from here, which leaves the user on the promotion
     * page.
     */
    @Override
    public final void onAdLoaded() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Show the interstitial only when none of the promo images has loaded yet
                if(loadedCount==0)interstitialAd.show();
            }
        },2000);
    }

    /**
     * Starts the game activity and finishes this one, so going back from the game does not return
     * to the promotion page. Back, cancel, ad closed and ad failed each call this method, and each
     * call starts the game activity again.
     */
    private void startGame() {
        Intent intent=new Intent(this, MrTocAndroid.class);
        startActivity(intent);
        finish();
    }
    /**
     * Without an ad the page moves straight to the game, however many promo images have loaded.
     */
    @Override
    public final void onAdFailedToLoad() {
        startGame();
    }
}
