/*
 * Shows a paged level-select screen whose content is built only after its texture atlases finish
 * loading. The constructor queues two atlas loads, and update polls the AssetManager each frame.
 * On the first frame where loading is done, update builds everything once: one page per episode
 * inside levelsGroup, an optional extra construction page, the achievement panel, and the share,
 * back, next and previous buttons. showEpisode switches pages by sliding levelsGroup and fading
 * each page's background and title. Level clicks, the back button and the back key end in
 * startLevel or onExit, which fade the screen to black and post a message that onMessage turns
 * into an event code.
 */
package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.game.ValueListener;
import com.game.actor.ConstructionDialog;
import com.game.actor.Entity;
import com.game.actor.MessageDialog;
import com.game.core.BaseWorld;
import com.game.core.CoinAd;
import com.game.core.CoinAnimation;

import java.util.HashMap;
import java.util.Map;

public final class LevelSelectScreen
  extends BaseWorld
{
  /**
   * A 1-based page number shared by every instance, so a newly built screen opens on the page last
   * shown; its starting value of 1 makes the first build open page 1.
   */
  static int currentEpisode = 1;
  /**
   * Set by startLevel to the clicked panel's id just before "level_selected" is posted.
   */
  int selectedLevel;
  private Group levelsGroup;
  AchievementPanel achievementPanel;
  /**
   * True only while the achievement panel is expanded; while it is true, a level click or the back
   * key collapses the panel instead of starting a level or exiting.
   */
  boolean achievementPanelShown;
  /**
   * Every level panel from every page, in the order added (page 1 levels 1 to 6, then page 2, and
   * so on); the played-level loop in update depends on this order.
   */
  private Array<LevelPanel> levelPanels;
  private ImageButton shareButton;
  private ImageButton backButton;
  private ImageButton nextButton;
  private ImageButton prevButton;
  /**
   * Raised by each addEpisode call and once more for the construction page; showEpisode hides the
   * next button on the page equal to this count.
   */
  private int episodeCount;
  MessageDialog messageDialog;
  /**
   * Page number to background image; the construction page has an entry here but none in titles.
   */
  private Map<Integer, Image> backgrounds = new HashMap<>();
  private Map<Integer, Image> titles = new HashMap<>();
  /**
   * One listener is shared by all panels, and it reads the level id by casting the event target to
   * LevelPanel.
   */
  private ClickListener levelClickListener = new ClickListener()
  {
    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
      if (achievementPanelShown) {
        hideAchievementPanel(true);
      } else {
        startLevel(((LevelPanel)event.getTarget()).getLevelId());
      }
      GameScreen.musicManager.playSound("click");
    }
  };
  private AssetManager assetManager;
  /**
   * Stays true until the frame in update that builds the screen, so that build runs once.
   */
  private boolean loading;
  
  /**
   * Clearing the shared atlas references before System.gc() lets the previous atlases be
   * collected; the two loads are only queued here and finish through update.
   */
  public LevelSelectScreen()
  {
    GameScreen.atlas = null;
    GameScreen.backgroundAtlas = null;
    System.gc();
    assetManager = new AssetManager();
    assetManager.load("images/other/pack.atlas", TextureAtlas.class);
    assetManager.load("images/both/pack.atlas", TextureAtlas.class);
    loading = true;
  }
  
  // Adds one episode page (background, title and a 3x2 grid of level panels); returns the grid width.
  private float addEpisode(int episode, Image background, Image title)
  {
    addActor(background);
    scaleToScreen(background, false);
    background.setColor(11.0F, 1.0F, 1.0F, 0.0F);
    background.setY(getHeight() - background.getHeight());
    addActor(title);
    centerHorizontally(title);
    title.setY(getHeight() - title.getHeight());
    title.setColor(1.0F, 1.0F, 1.0F, 0.0F);
    backgrounds.put(Integer.valueOf(episode), background);
    titles.put(Integer.valueOf(episode), title);
    episodeCount += 1;
    // Page n starts n-1 screen widths to the right inside levelsGroup; with a width of 800,
    // episode 3 starts at x 1600.
    float pageOffset = getWidth() * (episode - 1);
    Array<LevelPanel> pagePanels = new Array<>();
    float panelWidth = 0.0F;
    float panelHeight = 0.0F;
    float rowWidth = 0.0F;
    // Level numbers restart at 1 on each page, so each LevelPanel tells panels apart by episode
    // and level together.
    int level = 1;
    for (int row = 0; row < 2; row++)
    {
      for (int column = 0; column < 3; column++)
      {
        LevelPanel panel = new LevelPanel(episode, level, getWidth());
        levelsGroup.addActor(panel);
        // With GameScreen.loaded, rows overlap by 20 and the grid drops 60. For a height of 480
        // and a panel height of 150, row 0 lands at y 270 and row 1 at y 140; otherwise they land
        // at 330 and 180.
        if (GameScreen.loaded) {
          panel.setPosition(column * panel.getWidth(), getHeight() - row * (panel.getHeight() - 20.0F) - panel.getHeight() - 60.0F);
        } else {
          panel.setPosition(column * panel.getWidth(), getHeight() - row * panel.getHeight() - panel.getHeight());
        }
        panel.moveBy(pageOffset, 0.0F);
        levelPanels.add(panel);
        pagePanels.add(panel);
        panel.addListener(levelClickListener);
        level++;
        // The size is taken from the first panel only, so the margins below assume all six panels
        // have the same size.
        if (panelWidth == 0.0F)
        {
          panelWidth = panel.getWidth();
          panelHeight = panel.getHeight();
        }
        // Only the three panels of row 0 add to rowWidth, so the result is three panel widths.
        if (row == 0) {
          rowWidth += panelWidth;
        }
      }
    }
    // The margins centre the 3x2 grid; for an 800x480 screen and 200x150 panels, marginX is
    // (800-600)/2 = 100 and marginY is (480-300)/2+30 = 120, so each panel moves right 100 and
    // down 120.
    float marginX = (getWidth() - panelWidth * 3.0F) / 2.0F;
    float marginY = (getHeight() - panelHeight * 2.0F) / 2.0F + 30.0F;
    for (LevelPanel panel : pagePanels) {
      panel.moveBy(marginX, -marginY);
    }
    // update keeps only the first page's value, which it uses to place the navigation buttons.
    return rowWidth;
  }
  
  /**
   * Without animation, the alphas and the group position are set at once; with animation, they are
   * tweened over 0.4 seconds.
   */
  private void showEpisode(int episode, boolean animate)
  {
    Image background = backgrounds.get(episode);
    // The construction page has no stored title, so title can be null; the null checks on title
    // below cover that page.
    Image title = titles.get(episode);
    int previous = currentEpisode;
    Image previousBackground = null;
    Image previousTitle;
    // A currentEpisode of 0 means no page is shown yet, so there is nothing to fade out.
    if (previous != 0)
    {
      previousBackground = backgrounds.get(previous);
      previousTitle = titles.get(currentEpisode);
    }
    else
    {
      previousTitle = null;
    }
    // This offset undoes the page offset from addEpisode; episode 3 at width 800 gives -1600,
    // which puts page 3 at x 0.
    float offset = getWidth() * (1 - episode);
    if (!animate)
    {
      if (previousBackground != null) {
        previousBackground.setColor(1.0F, 1.0F, 1.0F, 0.0F);
      }
      background.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      if (previousTitle != null) {
        previousTitle.setColor(1.0F, 1.0F, 1.0F, 0.0F);
      }
      if (title != null) {
        title.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      }
      levelsGroup.setX(offset);
    }
    else
    {
      // Unlike the non-animated branch, this branch does not check for a null previous background,
      // so it needs currentEpisode to name an existing page when an animated switch happens.
      previousBackground.addAction(Actions.alpha(0.0F, 0.4F));
      background.addAction(Actions.alpha(1.0F, 0.4F));
      if (previousTitle != null) {
        previousTitle.addAction(Actions.alpha(0.0F, 0.4F));
      }
      if (title != null) {
        title.addAction(Actions.alpha(1.0F, 0.4F));
      }
      levelsGroup.addAction(Actions.moveTo(offset, levelsGroup.getY(), 0.4F, Interpolation.fade));
    }
    // The previous button is hidden on page 1 and the next button on the last page, so button
    // clicks keep the page within 1 to episodeCount.
    prevButton.setVisible(true);
    nextButton.setVisible(true);
    if (episode == 1) {
      prevButton.setVisible(false);
    }
    if (episode == episodeCount) {
      nextButton.setVisible(false);
    }
    // currentEpisode is static, so the last viewed page is kept when this screen is created again.
    currentEpisode = episode;
  }
  
  /**
   * The flag is cleared first so that the next level click or back key acts normally, even while
   * the slide to y -225 is still running.
   */
  private void hideAchievementPanel(boolean animate)
  {
    achievementPanelShown = false;
    if (animate) {
      achievementPanel.addAction(Actions.moveTo(0.0F, -225.0F, 0.5F, Interpolation.fade));
    } else {
      achievementPanel.setY(-225.0F);
    }
    achievementPanel.showCollapsed();
  }
  
  // Remembers the chosen level and fades the screen out before reporting it.
  private void startLevel(int level)
  {
    selectedLevel = level;
    // The 0.5F matches the length of the fade below; onMessage turns this message into event 1.
    postMessage("level_selected", 0.5F);
    // A small texture is stretched over the whole screen as the fade overlay; the pixmap can
    // be disposed once the texture has been made from it.
    Pixmap pixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
    pixmap.setColor(0, 0, 0, 1.0F);
    pixmap.fillRectangle(0, 0, 2, 2);
    Image fade = new Image(new Texture(pixmap));
    fade.setSize(getWidth(), getHeight());
    // The overlay starts fully transparent and reaches full black after 0.5 seconds.
    addActor(fade);
    fade.setColor(1.0F, 1.0F, 1.0F, 0.0F);
    fade.addAction(Actions.alpha(1.0F, 0.5F));
    pixmap.dispose();
  }
  
  /**
   * Called by the back button and by the back or escape key; it posts "exit", which onMessage
   * turns into event 2, and puts the overlay in the HUD instead of the world.
   */
  final void onExit()
  {
    postMessage("exit", 0.5F);
    Pixmap pixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
    pixmap.setColor(0, 0, 0, 1.0F);
    pixmap.fillRectangle(0, 0, 2, 2);
    Image fade = new Image(new Texture(pixmap));
    fade.setSize(getWidth(), getHeight());
    pixmap.dispose();
    fade.setColor(1.0F, 1.0F, 1.0F, 0.0F);
    addToHud(fade);
    fade.addAction(Actions.alpha(1.0F, 0.5F));
  }
  
  @Override
  public final void update(float delta)
  {
    // Because of the short-circuit, the AssetManager is no longer polled once loading is false.
    if ((loading) && (assetManager.update()))
    {
      GameScreen.atlas = assetManager.get("images/other/pack.atlas", TextureAtlas.class);
      GameScreen.backgroundAtlas = assetManager.get("images/both/pack.atlas", TextureAtlas.class);
      // Extra title and background images are loaded as separate textures and added to the shared
      // atlas under their own region names, so the pages below can look them up by name
      // like the packed regions.
      Texture texture = new Texture(Gdx.files.internal("images/level_select_bg.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("level_select_bg", new TextureRegion(texture));
      texture = new Texture(Gdx.files.internal("images/episode4_title.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("episode4_title", new TextureRegion(texture));
      texture = new Texture(Gdx.files.internal("images/episode5_title.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("episode5_title", new TextureRegion(texture));
      texture = new Texture(Gdx.files.internal("images/episode6_title.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("episode6_title", new TextureRegion(texture));
      texture = new Texture(Gdx.files.internal("images/episode7_title.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("episode7_title", new TextureRegion(texture));
      texture = new Texture(Gdx.files.internal("images/episode8_title.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("episode8_title", new TextureRegion(texture));
      texture = new Texture(Gdx.files.internal("images/episode9_title.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("episode9_title", new TextureRegion(texture));
      texture = new Texture(Gdx.files.internal("images/episode10_title.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("episode10_title", new TextureRegion(texture));
      texture = new Texture(Gdx.files.internal("images/episode11_title.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("episode11_title", new TextureRegion(texture));
      texture = new Texture(Gdx.files.internal("images/episode12_title.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("episode12_title", new TextureRegion(texture));
      texture = new Texture(Gdx.files.internal("images/episode13_title.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("episode13_title", new TextureRegion(texture));
      texture = new Texture(Gdx.files.internal("images/episode14_title.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("episode14_title", new TextureRegion(texture));
      texture = new Texture(Gdx.files.internal("images/episode15_title.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("episode15_title", new TextureRegion(texture));
      texture = new Texture(Gdx.files.internal("images/episode16_title.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("episode16_title", new TextureRegion(texture));
      texture = new Texture(Gdx.files.internal("images/episode17_title.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("episode17_title", new TextureRegion(texture));
      texture = new Texture(Gdx.files.internal("images/episode18_title.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("episode18_title", new TextureRegion(texture));
      texture = new Texture(Gdx.files.internal("images/episode19_title.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("episode19_title", new TextureRegion(texture));
      texture = new Texture(Gdx.files.internal("images/level_select_bg.png"));
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      GameScreen.atlas.addRegion("level_select_bg", new TextureRegion(texture));
      loading = false;
      // The group and the list must exist before addEpisode runs, because it adds every panel to
      // both.
      levelsGroup = new Group();
      levelPanels = new Array<>();
      // Only page 1's grid width is kept; it sets where the next and previous buttons go.
      float firstPageWidth = addEpisode(1, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode1_title")));
      addEpisode(2, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode2_title")));
      addEpisode(3, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode3_title")));
      addEpisode(4, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode4_title")));
      addEpisode(5, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode5_title")));
      addEpisode(6, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode6_title")));
      addEpisode(7, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode7_title")));
      addEpisode(8, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode8_title")));
      addEpisode(9, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode9_title")));
      addEpisode(10, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode10_title")));
      addEpisode(11, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode11_title")));
      addEpisode(12, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode12_title")));
      addEpisode(13, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode13_title")));
      addEpisode(14, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode14_title")));
      addEpisode(15, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode15_title")));
      addEpisode(16, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode16_title")));
      addEpisode(17, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode17_title")));
      addEpisode(18, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode18_title")));
      addEpisode(19, new Image(GameScreen.atlas.findRegion("level_select_bg")), new Image(GameScreen.atlas.findRegion("episode19_title")));
      // Extra "under construction" page after the last episode.
      if (GameScreen.saveData.getSessionCount() >= 2)
      {
        // After the 19 episode pages, episodeCount is 19, so this page is number 20 and sits at 19
        // screen widths inside levelsGroup.
        int page = this.episodeCount + 1;
        Image ucBackground = new Image(GameScreen.atlas.findRegion("uc_bg"));
        addActor(ucBackground);
        scaleToScreen(ucBackground, false);
        ucBackground.setColor(11.0F, 1.0F, 1.0F, 0.0F);
        backgrounds.put(Integer.valueOf(page), ucBackground);
        Image ucImage = new Image(GameScreen.atlas.findRegion("uc"));
        levelsGroup.addActor(ucImage);
        // This uses the same page-offset scheme as addEpisode, then centres the image horizontally
        // within its page.
        ucImage.setX((page - 1) * getWidth() + (getWidth() - ucImage.getWidth()) / 2.0F);
        ucImage.setY(0.0F);
        CoinAnimation coinAnimation = new CoinAnimation(GameScreen.atlas.findRegion("other"), 100, 100);
        coinAnimation.setFrameRate(12);
        CoinAd coinAd = new CoinAd(coinAnimation);
        coinAnimation.play(new int[] { 1, 2, 0, 1, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, true);
        coinAnimation.playMode = 2;
        levelsGroup.addActor(coinAd);
        coinAd.setX(ucImage.getX() + 178.0F - 32.0F);
        coinAd.setY(373.0F);
        coinAd.setSize(100.0F, 100.0F);
        final Entity dialog = new ConstructionDialog();
        Array<Entity.Line> lines = new Array<>();
        lines.add(new Entity.Line(true, "What's happening here?"));
        lines.add(new Entity.Line(false, "This episode is still under constructing"));
        lines.add(new Entity.Line(false, "Do you know, that they need your help to speed up the construction"));
        lines.add(new Entity.Line(true, "Really?? so how I can help them?"));
        lines.add(new Entity.Line(false, "Rate the game or write a review"));
        // The dialog's text and its two-button prompt are set up once and reused by every click on
        // the coin ad.
        dialog.lines = lines;
        dialog.info = new Entity.Descriptor("Do you want to do it now??", "Sure", "later")
        {
          @Override
          public final void accept()
          {
            // Choosing the accepting button fires event 4.
            fireEvent(4);
          }
        };
        coinAd.addListener(new ClickListener()
        {
          @Override
          public final void clicked(InputEvent event, float x, float y)
          {
            // Each click builds a new MessageDialog and stores it in the field so the finish
            // callback can remove the same instance from the HUD.
            messageDialog = new MessageDialog(dialog, getWidth(), getHeight(), new MessageDialog.FinishCallback()
            {
              @Override
              public final void onFinish()
              {
                messageDialog.remove();
              }
            });
            addToHud(messageDialog);
          }
        });
        // Counting this page lets the next button reach it and be hidden on it.
        episodeCount += 1;
      }
      addActor(levelsGroup);
      int playedCount = 0;
      int scoreSum = 0;
      // refresh runs on every panel up to and including the first one with a zero score; later
      // panels are not refreshed here. For example, scores 300, 200, 0 give playedCount 2 and a
      // rate of 500/2 = 250.
      for (LevelPanel panel : levelPanels)
      {
        int score = GameScreen.saveData.getLevelScore(panel.getLevelId());
        panel.refresh();
        if (score == 0) {
          break;
        }
        playedCount += 1;
        scoreSum += score;
      }
      // The loop stops at the first level with a zero score, so playedCount counts only the unbroken
      // run of played levels from the start; if the very first level has no score, playedCount is
      // 0 and the float division gives NaN, which the int cast turns into 0.
      GameScreen.saveData.coinCompletionRate = ((int)((float)scoreSum / playedCount));
      achievementPanel = new AchievementPanel(getWidth(), GameScreen.saveData.getTotalScore());
      addActor(achievementPanel);
      // The panel starts collapsed with no animation, which also leaves achievementPanelShown
      // false.
      hideAchievementPanel(false);
      achievementPanel.addListener(new ValueListener()
      {
        @Override
        protected final void onValue(int result)
        {
          // Value 1 slides the panel up to y 0 and expands it, and value 2 collapses it; any other
          // value is ignored.
          if (result == 1)
          {
            achievementPanelShown = true;
            achievementPanel.addAction(Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.fade));
            achievementPanel.showExpanded();
          }
          else if (result == 2)
          {
            hideAchievementPanel(true);
          }
        }
      });
      shareButton = new ImageButton(new TextureRegionDrawable(GameScreen.atlas.findRegion("share_btn")), new TextureRegionDrawable(GameScreen.atlas.findRegion("share_btn_down")));
      addActor(shareButton);
      // The share button is placed 6 units inside the top-right corner and fires event 3.
      shareButton.setPosition(getWidth() - shareButton.getWidth() - 6.0F, getHeight() - shareButton.getHeight() - 6.0F);
      shareButton.addListener(new ClickListener()
      {
        @Override
        public final void clicked(InputEvent event, float x, float y)
        {
          fireEvent(3);
        }
      });
      backButton = new ImageButton(new TextureRegionDrawable(GameScreen.atlas.findRegion("back_btn")), new TextureRegionDrawable(GameScreen.atlas.findRegion("back_btn_down")));
      addActor(backButton);
      backButton.setPosition(6.0F, getHeight() - backButton.getHeight() - 6.0F);
      backButton.addListener(new ClickListener()
      {
        @Override
        public final void clicked(InputEvent event, float x, float y)
        {
          onExit();
        }
      });
      TextureRegionDrawable nextUp = new TextureRegionDrawable(GameScreen.atlas.findRegion("next_eps_btn"));
      TextureRegionDrawable nextDown = new TextureRegionDrawable(GameScreen.atlas.findRegion("next_eps_btn_down"));
      nextButton = new ImageButton(nextUp, nextDown);
      addActor(nextButton);
      centerVertically(nextButton);
      // The space beside the grid is split into quarters, so each navigation button is centred in
      // its side gap; with width 800 and a grid width of 600, sideMargin is 50, which puts the
      // next button's centre at x 750 and the previous button's at x 50.
      float sideMargin = (getWidth() - firstPageWidth) / 4.0F;
      nextButton.setX(getWidth() - sideMargin - nextButton.getWidth() / 2.0F);
      nextButton.addListener(new ClickListener()
      {
        @Override
        public final void clicked(InputEvent event, float x, float y)
        {
          showEpisode(currentEpisode + 1, true);
        }
      });
      // The previous button reuses the next button images, mirrored.
      TextureRegion prevUp = new TextureRegion(GameScreen.atlas.findRegion("next_eps_btn"));
      // The flip is applied to a copied region, so the next button's own images are not mirrored.
      prevUp.flip(true, false);
      TextureRegion prevDown = new TextureRegion(GameScreen.atlas.findRegion("next_eps_btn_down"));
      prevDown.flip(true, false);
      prevButton = new ImageButton(new TextureRegionDrawable(prevUp), new TextureRegionDrawable(prevDown));
      centerVertically(prevButton);
      prevButton.setX(sideMargin - prevButton.getWidth() / 2.0F);
      addActor(prevButton);
      prevButton.addListener(new ClickListener()
      {
        @Override
        public final void clicked(InputEvent event, float x, float y)
        {
          showEpisode(currentEpisode - 1, true);
        }
      });
      // Here the previous and target pages are the same, so the non-animated branch first sets its
      // background's alpha to 0 and then to 1, which leaves it visible.
      showEpisode(currentEpisode, false);
      if (GameScreen.showBackground)
      {
        for (LevelPanel panel : levelPanels) {
          panel.refresh();
        }
      }
      // The coin ad is added to the stage root at 40, 30 only when ads are enabled.
      if (GameScreen.adsEnabled) {
        GameScreen.addCoinAd(stage.getRoot(), 40.0F, 30.0F);
      }
    }
    // The base update runs every frame, including the frames before loading finishes.
    super.update(delta);
  }
  
  @Override
  public final void onMessage(String message)
  {
    // Turns the two messages posted by startLevel and onExit into event codes 1 and 2; any other
    // message is ignored.
    if (message.equals("level_selected")) {
      fireEvent(1);
    } else if (message.equals("exit")) {
      fireEvent(2);
    }
  }
  
  @Override
  public final boolean onKeyDown(int keyCode)
  {
    // Back and escape are consumed here: they collapse an open achievement panel first and
    // otherwise exit; other keys go to the base class.
    if ((keyCode == Input.Keys.BACK) || (keyCode == Input.Keys.ESCAPE))
    {
      if (achievementPanelShown) {
        hideAchievementPanel(true);
      } else {
        onExit();
      }
      return true;
    }
    return super.onKeyDown(keyCode);
  }
  
  @Override
  public final void dispose()
  {
    // Disposing the manager also disposes the two atlases it loaded, and GameScreen.atlas and
    // backgroundAtlas still refer to them, so those references must not be used after this.
    assetManager.dispose();
  }
}
