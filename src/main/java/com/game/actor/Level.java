package com.game.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.EllipseMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.game.ValueListener;
import com.game.core.CoinAnimation;
import com.game.physics.Body;
import com.game.physics.SteeringWorld;
import com.game.screens.GameScreen;
import com.game.screens.SaveData;
import com.game.core.app.actor.enemy.ChasingEnemy;
import com.game.core.app.actor.enemy.Enemy;
import com.game.core.app.actor.enemy.FlyingEnemy;
import com.game.core.app.actor.enemy.HelmetEnemy;
import com.game.core.app.actor.enemy.KungfuEnemy;
import com.game.core.app.actor.enemy.MaskedHelmetEnemy;
import com.game.core.app.actor.enemy.WalkingEnemy;
import com.game.ui.hud.CoinBox;
import com.game.ui.hud.FruitBox;
import com.game.ui.hud.HealthBar;
import com.game.ui.hud.JewelsRack;
import com.game.actor.input.Joystick;
import com.game.actor.input.HoldButton;
import com.game.core.ui.SpriteWorld;

public class Level extends SteeringWorld {

	/* Instance */
	protected Hero hero; // hero
	protected CoinBox coinLabel; // coins GUI
	protected JewelsRack jewelRack; // jewels GUI
	protected FinishLine finishGate; // finish portal

	public SubLevel transition;
	protected Image background;

	protected int levelId;
	protected int phase = 0; // phase (0-ready, 1-playing, 2-finished, 3-drowned, 4-tunnelling)
	protected int coinsCollected = 0; // coins collected
	protected int fruitCount = 0; // fruit count
	private Array<Integer> savedJewels = new Array<>(); // jewels already taken in earlier runs
	public String backgroundName;
	protected int coinsRequired;
	private Array<Integer> collectedJewels = new Array<>();
	/* End Instance */

	/* Setup */
	protected String mapPath; // map path
	private int tileWidth; // tile width
	private int tileHeight; // tile height
	int mapWidthPx; // map width (pixel)
	private int mapHeightPx; // map height (pixel)
	private int totalJewels = 0; // jewels in the level
	private boolean rightKeyHeld, leftKeyHeld, jumpKeyHeld, attackKeyHeld; // key states: D (right), A (left), L (jump), K (attack)
	private Array<Coin> coins = new Array<>(); // coins
	private int coinsTotal; // total coins
	private float elapsed = 0f; // time elapsed
	Array<Tunnel> tunnels = new Array<>(); // tunnels
	private Array<FruitRing> fruitSources = new Array<>(); // fruit sources
	private Array<Food> foodSources = new Array<>(); // food sources
	private Array<BatflapHolder> batFlaps = new Array<>(); // bat flaps
	protected Pool<CoinPickup> coinPool = new Pool<CoinPickup>() { // coin pool
		@Override
		public final CoinPickup newObject() {
			return new CoinPickup(Level.this);
		}
	};
	Pool<Smoke> sparklePool = new Pool<Smoke>() { // sparkle pool
		@Override
		public final Smoke newObject() {
			return new Smoke(Level.this);
		}
	};
	private Pool<ThrownFruit> attackPool = new Pool<ThrownFruit>() { // attack pool
		@Override
		public final ThrownFruit newObject() {
			return new ThrownFruit(Level.this);
		}
	};
	Pool<Fruit> fruitPuffPool = new Pool<Fruit>() { // fruit puff pool
		int variant = 0;

		@Override
		public final Fruit newObject() {

			// cycle through the four puff variants
			variant++;
			if (variant > 4) {
				variant = 1;
			}
			return new Fruit(Level.this, variant, false);
		}
	};
	Pool<Fruit> enemyPuffPool = new Pool<Fruit>() { // enemy fruit puff pool
		int variant = 0;

		@Override
		public final Fruit newObject() {

			// cycle through the four puff variants
			variant++;
			if (variant > 4) {
				variant = 1;
			}
			return new Fruit(Level.this, variant, true);
		}
	};
	/* End Setup */

	private Body rightWall;
	private Group panelTop;
	private Group panelBottom;
	private float panelShownY; // panelTop y position when shown
	private FruitBox fruitBox;
	private HealthBar healthBar;
	private BubbleGroup airMeter;
	private ImageButton readButton;
	private ImageButton talkButton;
	private Sign pendingSign;
	private Array<LevelSign> mapSigns; // map signs
	private Array<Gate> gates; // gates
	private int landCount;
	private Joystick joystick;
	private HoldButton fruitButton;
	private HoldButton jumpButton;
	private ImageButton exitButton;
	private Entity activeHelper; // reference to active helper
	private MessageDialog talkDialog; // talk dialog
	private PauseDialog pauseMenu; // pause menu
	private boolean signOpen; // true when sign dialog is showing
	private boolean talkOpen; // true when talk dialog is showing
	private ImageButton helpButton;
	private Tunnel tunnelTarget; // tunnel target
	private FlyBar flyBar; // flight time bar above the hero
	private AssetManager assets;
	private boolean assetsPending;
	private Integer mapWidthTiles; // map width
	private Integer mapHeightTiles; // map height
	private Array<Enemy> enemies; // enemies
	private Vector2 savedVelocity = new Vector2(); // hero velocity before tunnelling

	/* Hero events */
	private ValueListener heroListener = new ValueListener() {
		@Override
		public final void onValue(int event) {
			// While phase is 3 (drowned), further drown events are ignored, so the death timer is
			// scheduled only once.
			if (event == 124) {
				if (phase == 3) {
					return;
				}
				phase = 3;
				GameScreen.musicManager.playMusic("underwater");
				postMessage("hero_die", 2.0F);
				return;
			}
			if (event == 120) {
				fireEvent(12);
				return;
			}
			if (event == 122) {
				// After the level is finished (phase 2), these hero events are not forwarded.
				if (phase != 2) {
					fireEvent(13);
					return;
				}
			} else if (event == 121) {
				if (phase != 2) {
					fireEvent(14);
					return;
				}
			} else if (event == 123) {
				flyBar.setVisible(false);
			}
		}
	};

	/* Create level without settings */
	public Level() {
		loadAssets();
	}

	/* Create level */
	public Level(int id, String bgName, int requiredCoins) {
		// get Id
		levelId = id;

		// get map path
		mapPath = "tiled/level" + id + ".tmx";

		// get background name
		if (bgName == null) bgName = "episode1_bg";
		backgroundName = bgName;

		// get coins required
		coinsRequired = requiredCoins;

		// initialize
		loadAssets();
	}

	/* Open talk dialog */
	private void openTalk() {

		// toggle talk dialog
		if (talkOpen) return;
		talkOpen = true;

		// freeze the world
		freeze();

		// hide talk button
		talkButton.setVisible(false);

		// create message dialog
		talkDialog = new MessageDialog(activeHelper, getWidth(), getHeight(), new MessageDialog.FinishCallback() {
			@Override
			public final void onFinish() { // close dialog

				// hide talk button
				talkButton.setVisible(false);

				// destroy message dialog
				talkDialog.remove();

				// unfreeze
				unfreeze();

				// resume gameplay
				fireEvent(11);

				// set talk toggle
				talkOpen = false;
			}
		});

		// add talk dialog to HUD
		addToHud(talkDialog);

		// pause gameplay
		fireEvent(10);
	}

	/* Resume from pause menu */
	final void resumeFromPause() {

		// unfreeze
		unfreeze();

		// check pause menu exists
		if (pauseMenu != null) {
			pauseMenu.remove();
			pauseMenu = null;
		}

		// resume gameplay
		fireEvent(7);
	}

	/* Build the map and objects */
	private void buildMap() {

		// reset background
		setBackground(background);

		// clear coins from previous set
		Coin.removeFrom(this);

		// initiate map loader
		TmxMapLoader.Parameters parameters = new TmxMapLoader.Parameters();
		parameters.generateMipMaps = true;

		// set filters
		parameters.textureMinFilter = Texture.TextureFilter.MipMapLinearNearest;
		parameters.textureMagFilter = Texture.TextureFilter.Linear;

		// load map & settings
		TiledMap map = new TmxMapLoader().load(mapPath, parameters);
		MapProperties properties = map.getProperties();

		// get map parameters {width, height, tileWidth, tileHeight}
		mapWidthTiles = (Integer) properties.get("width");
		mapHeightTiles = (Integer) properties.get("height");
		tileWidth = (Integer) properties.get("tilewidth");
		tileHeight = (Integer) properties.get("tileheight");
		mapWidthPx = mapWidthTiles.intValue() * tileWidth;
		mapHeightPx = mapHeightTiles.intValue() * tileHeight;

		// reset coins total counter
		coinsTotal = 0;

		// define arrays
		enemies = new Array<>();
		mapSigns = new Array<>();
		gates = new Array<>();

		// layer index
		int cellIndex = 0;

		// walk through map layers
		for (MapLayer layer : map.getLayers()) {

			// retrieve tiles
			SpriteWorld layerWorld = new SpriteWorld(viewport, map, cellIndex, worldStage.getBatch());
			if (layerWorld.getObjects() != null) { // object layer

				if (layer.getName().equals("lava")) {
					for (MapObject object : layerWorld.getObjects()) {

						// get shape
						Rectangle shape = ((RectangleMapObject) object).getRectangle();

						// create lava
						LavaTile lavaTile = new LavaTile(shape.width, shape.height);
						lavaTile.setPosition(shape.x + shape.width / 2.0F, shape.y + shape.height / 2.0F);
						lavaTile.build();
						addBody(lavaTile);
					}
				} else if (layer.getName().equals("water")) {
					for (MapObject object : layerWorld.getObjects()) {
						addWater(((RectangleMapObject) object).getRectangle());
					}
				} else {
					for (MapObject object : layerWorld.getObjects()) {

						// set object id
						int id;
						if (object.getProperties().get("id") != null) {
							id = Integer.valueOf(object.getProperties().get("id").toString());
						} else {
							id = 0;
						}

						// retrieve object shape
						if (object.getClass() == RectangleMapObject.class) {

							// get size
							Rectangle shape = ((RectangleMapObject) object).getRectangle();
							if (object.getName() == null) { // ground shapes

								// add ground
								Body body = new Body();
								body.setSize(shape.width, shape.height); // set size
								body.setPosition(shape.x + shape.width / 2.0F, shape.y + shape.height / 2.0F); // set position
								addBody(body, true);

								// increment lands count
								landCount++;
							} else if (object.getName().equals("hero")) { // hero

								// call method to set hero
								spawnHero(shape);
							} else if (object.getName().equals("coin")) { // coins
								Coin coin = new Coin(this);
								coin.setPosition(shape.x + shape.width / 2.0F, shape.y + shape.height / 2.0F);
								addCoin(coin);

								// increment coins counter
								coinsTotal++;
							} else if (object.getName().equals("enemy")) { // enemy

								// skip enemies when they are switched off
								if (!GameScreen.noEnemies) {

									// enemy settings
									int type = Integer.valueOf((String) object.getProperties().get("type")); // enemy type
									// A missing level defaults to 0. Type 1 with level 0 then
									// creates no enemy and the object is skipped.
									int level = (object.getProperties().get("level") != null) ? Integer.valueOf((String) object.getProperties().get("level")) : 0; // enemy level
									int jewelType = (object.getProperties().get("jewel_type") != null) ? Integer.valueOf((String) object.getProperties().get("jewel_type")) : -1; // enemy jewel

									/* Define enemy */
									Enemy enemy = null;

									/* Setup different enemies */
									if (type == 1) {
										if (level == 1) enemy = new WalkingEnemy(this);
										else if (level == 2) enemy = new ChasingEnemy(this);
										else if (level == 3) enemy = new HelmetEnemy(this);
										else if (level == 4) enemy = new MaskedHelmetEnemy(this);
									} else if (type == 2) {
										enemy = new KungfuEnemy(this);

										// set air attack
										if (object.getProperties().get("air_attack") != null) {
											float airAttack = Float.parseFloat((String) object.getProperties().get("air_attack"));
											((KungfuEnemy) enemy).setAirAttack(airAttack);
										}
									} else if (type == 3) enemy = new FlyingEnemy(this);

									// check enemy null
									if (enemy == null) {
										System.err.println("ENEMY NULL");
										continue;
									}

									// add enemy
									addBody(enemy);

									// add to enemies array
									enemies.add(enemy);

									// add random coins
									int c = (int) (Math.random() * 4.0);
									enemy.setCoins(c);

									// update coins total
									coinsTotal += c;

									// set enemy position
									enemy.setPosition(shape.x + shape.width / 2.0F, shape.y + shape.height / 2.0F);

									// check enemy has Jewel
									if (jewelType != -1) {

										// add Jewel
										if (!savedJewels.contains(jewelType, false)) { // jewel not taken

											// set enemy jewel
											enemy.jewelType = jewelType;

											// texture from atlas
											TextureAtlas.AtlasRegion jewelsPack = GameScreen.atlas.findRegion("jewels");
											TextureRegion frame = null;
											// Jewel frames are 46 px wide in one row: type 1 at x
											// 0, type 2 at 46, type 3 at 92.
											if (jewelType == 1) frame = new TextureRegion(jewelsPack, 0, 0, 46, 46);
											else if (jewelType == 2) frame = new TextureRegion(jewelsPack, 46, 0, 46, 46);
											else if (jewelType == 3) frame = new TextureRegion(jewelsPack, 92, 0, 46, 46);

											// create image
											enemy.jewelImage = new Image(frame);
											enemy.attach(enemy.jewelImage);
											enemy.jewelImage.setPosition(-60.0F, -32.0F);

											// create animation
											enemy.jewelAnimation = new CoinAnimation(jewelsPack, 46, 46);
											enemy.jewelAnimation.play(new int[]{5, 6, 7, 8, 9, 4, 4, 4, 4, 4}, true);
											enemy.jewelAnimation.setFrameRate(12);

											// jewel log
											Gdx.app.log("Level", "enemy at " + enemy.getX() / tileWidth + " " + (mapHeightTiles - (enemy.getY() / tileHeight)) + " bring Jewel");
										} else { // jewel taken

											// jewel log
											Gdx.app.log("Level", "[taken] enemy at " + enemy.getX() / tileWidth + " " + (mapHeightTiles - (enemy.getY() / tileHeight)) + " bring Jewel");
										}

										// increment Jewels total
										totalJewels++;
									}
								}
							} else if (object.getName().equals("food_source")) { // food source

								// add food
								Food food = new Food();
								addBody(food);
								food.setPosition(shape.x + shape.width / 2.0F, shape.y + shape.height / 2.0F);

								// add food to sources array
								foodSources.add(food);
							} else if (object.getName().equals("sign")) { // sign

								// check text is valid
								String text = null;
								if (object.getProperties().containsKey("text")) {
									text = object.getProperties().get("text").toString();
								}

								// add sign
								Sign sign = new Sign();
								sign.message = text;
								prepareSign(sign, id);
								sign.setSize(shape.width, shape.height);
								addBody(sign);
								sign.setPosition(shape.x + shape.width / 2.0F, shape.y + shape.height / 2.0F);
							} else if (object.getName().equals("map")) { // map sign

								/* Create map sign */
								LevelSign mapSign = new LevelSign(this, shape.x, shape.y);
								mapSign.setSize(shape.width, shape.height);
								mapSign.setPosition(shape.x + shape.width / 2.0F, shape.y + shape.height / 2.0F);

								// add sign
								addBody(mapSign);

								// add to storage
								mapSigns.add(mapSign);
							} else if (object.getName().equals("water")) { // water

								addWater(shape);
							} else if (object.getName().equals("jewel")) { // jewel

								// define jewel status
								boolean isFlying = false;

								// get jewel status
								if (object.getProperties().get("floating") != null) {
									if (Integer.valueOf((String) object.getProperties().get("floating")).intValue() == 1)
										isFlying = true;
								}

								// get jewel type
								int type = Integer.valueOf((String) object.getProperties().get("type"));

								// add jewel
								totalJewels++;
								// A jewel already saved still counts toward totalJewels but is not
								// placed.
								if (savedJewels.contains(type, false)) { // jewel taken

									// jewel log
									Gdx.app.log("Level", "[taken] put jewel at " + ((shape.x + shape.width / 2.0F) / tileWidth) + " " + (mapHeightTiles - ((shape.y + shape.height / 2.0F) / tileHeight)));
								} else {

									// create jewel
									Jewel jewel = new Jewel(type);

									// check jewel is floating
									if (isFlying) {
										jewel.dynamic = true;
										jewel.pinned = true;
									}

									// add jewel
									addBody(jewel);

									jewel.setPosition(shape.x + shape.width / 2.0F, shape.y + shape.height / 2.0F);

									// jewel log
									Gdx.app.log("Level", "put jewel at " + jewel.getX() / tileWidth + " " + (mapHeightTiles - jewel.getY() / tileHeight));
								}
							} else if (object.getName().equals("finish")) { // finish line

								// add finish
								finishGate = new FinishLine((int) shape.width);
								finishGate.setPosition(shape.x + shape.width / 2.0F, shape.y + shape.height / 2.0F);
								addBody(finishGate);
							} else if (object.getName().equals("helper")) { // helper

								// set helper type
								String type = (String) object.getProperties().get("type");

								// define new helper
								Entity helper = null;

								// create helper
								if (type.equals("kungfu")) helper = new Kungfu();
								else if (type.equals("child")) helper = new Child();

								// check helper is valid
								if (helper == null) throw new Error("HELPER NULL");

								// set lines
								Array<Entity.Line> lines = getHelperLines(helper, id);
								// A helper is placed only when a subclass supplies its lines. The
								// base getHelperLines returns null, so this class alone places no
								// helpers.
								if (lines != null) {

									// assign lines to helper
									helper.lines = lines;

									// set starting position
									helper.setPosition(shape.x + shape.width / 2.0F, shape.y + shape.height / 2.0F);
									addBody(helper);
								}
							} else if (object.getName().equals("fire")) { // fire spawner

								// create fire spawner
								FireSpawner tileFire = null;
								if (object.getProperties().get("type") != null) {
									if (object.getProperties().get("type").equals("2")) tileFire = new PulsingFireSpawner(shape.width, shape.height);
									else tileFire = new FireSpawner(shape.width, shape.height);
								} else tileFire = new FireSpawner(shape.width, shape.height);

								// set position and add to world
								tileFire.setPosition(shape.x + shape.width / 2.0F, shape.y + shape.height / 2.0F);
								addBody(tileFire);
							} else if (object.getName().equals("elevator")) {
								spawnElevator(shape, object, 1);
							} else if (object.getName().equals("elevator2")) {
								spawnElevator(shape, object, 2);
							} else if (object.getName().equals("elevator3")) {
								spawnElevator(shape, object, 3);
							} else if (object.getName().equals("tunnel")) { // tunnel

								// call tunnel creator
								addTunnel(shape, object);
							} else if (object.getName().equals("batflap")) {

								// define batflap flight time
								float flyTime = 0f;

								// get flight time
								if (object.getProperties().get("time") != null) {
									flyTime = Float.parseFloat(object.getProperties().get("time").toString());
								}

								// add batflap
								BatflapHolder bat = new BatflapHolder(flyTime);
								addBody(bat);
								bat.setX(shape.x + shape.width / 2.0F);
								// The bat holder stands on the bottom edge of its rectangle, not
								// at its centre.
								bat.setY(shape.y + bat.getHeight() / 2.0F);

								// add to array
								batFlaps.add(bat);
							} else if (object.getName().equals("switch")) { // switch

								// get switch type
								int type = Integer.parseInt(object.getProperties().get("type").toString());

								// get switch time
								int time = 0;
								if (object.getProperties().get("time") != null) {
									time = Integer.parseInt(object.getProperties().get("time").toString());
								}

								// create switch
								Switch leverSwitch = new Switch(type, time);

								// set position
								leverSwitch.setX(shape.x + shape.width / 2.0F);
								leverSwitch.setY(shape.y + leverSwitch.getHeight() / 2.0F);

								// add to world
								addBody(leverSwitch);
							} else if (object.getName().equals("gate")) { // gates

								// get gate type
								int type = Integer.parseInt(object.getProperties().get("type").toString());

								// create gate
								Gate gate = new Gate(type, shape.height);
								// Gates are aligned to the left edge of their rectangle.
								gate.setX(shape.x + gate.getWidth() / 2.0F);
								gate.setY(shape.y + gate.getHeight() / 2.0F);
								// The starting bottom is stored as the closed position.
								gate.closedBottom = gate.getBottom();
								addBody(gate, false);

								// add gate to storage
								gates.add(gate);
							} else {
								spawnSpecial(shape, object);
							}
						} else if (object.getClass() == EllipseMapObject.class) {

							// get shape
							Ellipse ellipse = ((EllipseMapObject) object).getEllipse();

							// check object name
							if (object.getName() != null && object.getName().equals("fruit_source")) {

								// calculate ellipse center
								float centerX = ellipse.x + ellipse.width / 2.0F;
								float centerY = ellipse.y + ellipse.height / 2.0F;

								// calculate radius
								float radius = ellipse.width / 2.0F;

								// create fruit source
								FruitRing fruitSource = new FruitRing(radius);
								fruitSource.setPosition(centerX, centerY);
								addBody(fruitSource);

								// add to fruit sources
								fruitSources.add(fruitSource);
							}
						}
					}

					// add enemies to steering
					for (Enemy enemy : enemies) {
						addActor(enemy);
					}

					// add hero to steering
					if (hero != null) addActor(hero);
				}
			} else {
				addActor(layerWorld);
			}
			cellIndex++;
		}

		// build the maps shown on map signs
		for (LevelSign sign : mapSigns) {
			// Every map sign needs a finish gate to place the finish marker.
			sign.map = new TileMapGroup(sign.mapSource, sign.level.mapWidthPx);
			Level level = sign.level;
			Vector2 finish = new Vector2(level.finishGate.getX(), level.finishGate.getY());
			TileMapGroup signMap = sign.map;
			signMap.addActor(signMap.finishMarker);
			signMap.finishMarker.setPosition(finish.x * signMap.scale - signMap.finishMarker.getWidth() / 2.0F, finish.y * signMap.scale);
			sign.map.addFruitMarkers(sign.level.getFruitSourcePositions());
			sign.map.addFoodMarkers(sign.level.getFoodSourcePositions());
			sign.map.addBatMarkers(sign.level.getBatflapPositions());
			sign.map.addTunnelMarkers(sign.level.tunnels);
			signMap.addActor(signMap.signMarker);
			signMap.signMarker.setPosition(sign.signX * signMap.scale - signMap.signMarker.getWidth() / 2.0F, sign.signY * signMap.scale);
		}
		// These arrays exist only while the map is being built. After this, mapSigns and enemies
		// are null and must not be used.
		mapSigns = null;
		enemies = null;

		// initialize gates
		for (Body body : bodies) {
			if (body instanceof Switch) {

				// reference triggered gate
				Switch leverSwitch = (Switch) body;
				for (Gate gate : gates) {
					// A switch controls every gate that has the same type number. Several gates
					// can share one switch.
					if (leverSwitch.gateType == gate.type) {

						// set reference to gate trigger
						leverSwitch.gates.add(gate);
						gate.hero = hero;
					}
				}
			}
		}
		// Switches already hold their own gate references, so the gate list is dropped.
		gates = null;

		// check if hero was not found
		if (hero == null) throw new Error("Hero not defined yet");

		// check if finish gate was not found
		if (finishGate == null) throw new Error("Finish not defined yet");

		// set coins required to total coins if default
		if (coinsRequired == 0) coinsRequired = coinsTotal;
		finishGate.showRequirement(coinsRequired);

		// print debug
		Gdx.app.log("Level", "num lands = " + landCount);
		Gdx.app.log("Level", "total coins=" + coinsTotal);
		Gdx.app.log("Level", "coins required=" + coinsRequired);

		// set enemies target
		for (Body body : bodies) {
			if (body instanceof Enemy) {
				((Enemy) body).setTarget(hero);
			}
		}

		// add left wall
		Body leftBody = new Body();
		// The walls are 40 px thick and sit just outside the map on the left, right and top. The
		// bottom stays open, so a fall ends in death when the hero's top goes below 0.
		leftBody.setSize(40.0F, mapHeightPx);
		leftBody.setPosition(-20.0F, mapHeightPx / 2);
		addBody(leftBody, true);

		// add right wall
		Body rightBody = new Body();
		rightBody.setSize(40.0F, mapHeightPx);
		rightBody.setPosition(mapWidthPx + 20.0F, mapHeightPx / 2);
		addBody(rightBody, true);
		rightWall = rightBody;

		// add top wall
		Body topBody = new Body();
		topBody.setSize(mapWidthPx, 40.0F);
		topBody.setPosition(mapWidthPx / 2, mapHeightPx + 20.0F);
		addBody(topBody, true);
	}

	/* Hit to hero by lava block */
	private void hurtByLava() {

		// check hero is dead
		if (hero.dying) return;

		// check lava burned the hero
		if (!hero.burnInLava()) return;

		// update health
		updateHealthBar();

		// add sparkles
		for (int i = 4; i > 0; i--) {
			Smoke sparkle = sparklePool.obtain();
			sparkle.setKind(2);
			addBody(sparkle);
			sparkle.setPosition(hero.getX(), hero.getY());
			sparkle.moveBy((float) Math.random() * 40.0F - 20.0F, (float) Math.random() * 40.0F - 20.0F);
		}
	}

	/* Update fruit meter */
	private void updateFruitMeter() {
		// update fruit GUI
		fruitBox.setCount(fruitCount);

		// update fruit button visibility
		fruitButton.setVisible(fruitCount > 0);
	}

	/* Update health bar */
	private void updateHealthBar() {
		healthBar.setValue(hero.getHealthRatio());
	}

	/* Get a helper's lines from the extended class */
	protected Array<Entity.Line> getHelperLines(Entity helper, int id) {
		return null;
	}

	/* Get fruit sources positions */
	private Array<Vector2> getFruitSourcePositions() {

		// define array
		Array<Vector2> picks = new Array<>();

		// add placements
		for (FruitRing fruitRing : fruitSources) {
			picks.add(fruitRing.position);
		}

		// return array
		return picks;
	}

	/* Get food sources positions */
	private Array<Vector2> getFoodSourcePositions() {

		// define array
		Array<Vector2> foods = new Array<>();

		// add placements
		for (Food food : foodSources) {
			foods.add(food.position);
		}

		// return array
		return foods;
	}

	/* Get bat flaps positions */
	private Array<Vector2> getBatflapPositions() {

		// define array
		Array<Vector2> bats = new Array<>();

		// add placements
		for (BatflapHolder batflapHolder : batFlaps) {
			bats.add(batflapHolder.position);
		}

		// return array
		return bats;
	}

	/* Hook for map objects this level does not know */
	protected void spawnSpecial(Rectangle shape, MapObject object) {

	}

	/* Hook for extra sign setup */
	protected void prepareSign(Sign sign, int id) {

	}

	/* Replace background */
	protected void loadBackground() {

		if (backgroundName != null) {
			background = new Image(GameScreen.backgroundAtlas.findRegion(backgroundName));
		}
	}

	/* Assign Jewels array with GameScreen */
	protected void loadSavedJewels() {

		// assign array
		savedJewels = GameScreen.saveData.getJewels(levelId);
	}

	/* Add water */
	private void addWater(Rectangle shape) {

		// water settings
		Water water = new Water(shape.width, shape.height); // set water sections
		water.setPosition(shape.x + shape.width / 2.0F, shape.y + shape.height / 2.0F); // position water body
		water.build();

		// add to world
		addBody(water);
	}

	/* Explode enemy */
	public final void explodeEnemy(Enemy enemy) {
		// remove enemy from world
		removeBody(enemy);

		// add sparkles
		for (int i = 7; i > 0; i--) {
			Smoke sparkle = sparklePool.obtain();
			sparkle.setKind(1);
			addBody(sparkle);
			sparkle.setPosition(enemy.getX(), enemy.getY());
			sparkle.moveBy((float) Math.random() * 20.0F - 10.0F, (float) Math.random() * 20.0F - 10.0F);
		}

		// add enemy coins to world
		Array<Coin> drops = enemy.coins;
		for (int i = 0; i < drops.size; i++) {
			Coin coin = drops.get(i);
			coin.setPosition(enemy.getX(), enemy.getY());
			coin.dynamic = false;
			coin.pinned = false;
			coin.hidden = false;

			// send coins to different directions
			coin.moveBy((float) Math.random() * 20.0F - 10.0F, (float) Math.random() * 20.0F - 10.0F);
			coin.setVelocityPolar(300.0F, (float) (Math.random() * 180.0));

			// add to world
			addCoin(coin);
		}

		// spawn enemy jewel if needed
		int jewelType = enemy.jewelType;
		if (jewelType != -1) {
			Jewel jewel = new Jewel(jewelType);
			jewel.setPosition(enemy.getX(), enemy.getY());
			jewel.setVelocityY(100.0F);
			addBody(jewel);
		}

		// play explosion sound
		GameScreen.musicManager.playSound("explosion");
	}

	/* Restore data */
	public void applySnapshot(Snapshot snapshot) {
		// restore data from snapshot
		coinsCollected = snapshot.coins;
		fruitCount = snapshot.fruits;
		hero.health = snapshot.hero.health;

		// update labels
		coinLabel.setCount(coinsCollected);
		updateFruitMeter();
		updateHealthBar();

		// restore hero, with any ability a course has saved meanwhile
		hero.reset();
		hero.loadAbilities();

		// restore coins
		Coin.replaceIn(this);
	}

	/* Set sub level */
	protected final void pushScreen(SubLevel subLevel) {
		transition = subLevel;
		fireEvent(2);
	}

	/* Remove coin */
	protected final void removeCoin(Coin coin) {
		removeBody(coin);
		coins.removeValue(coin, true);
	}

	/* Remove coin pickup effect */
	public final void freeCoinEffect(CoinPickup pickup) {
		coinPool.free(pickup);
		removeBody(pickup);
	}

	/* Remove fruit completely */
	public final void removeFruit(ThrownFruit fruit, boolean showPuff) {
		if (!fruit.hasParent()) return; // already removed this frame: free it only once
		attackPool.free(fruit);
		removeBody(fruit);

		// exit if no puff
		if (!showPuff) return;

		// add puffs
		for (int i = 4; i > 0; i--) {
			Fruit puff = fruitPuffPool.obtain();
			addBody(puff);
			puff.setPosition(fruit.getX(), fruit.getY());
		}

		// show sparkles
		for (int i = 4; i > 0; i--) {
			Smoke sparkle = sparklePool.obtain();
			sparkle.setKind(0);
			addBody(sparkle);
			sparkle.setPosition(fruit.getX(), fruit.getY());
			sparkle.moveBy((float) Math.random() * 20.0F - 10.0F, (float) Math.random() * 20.0F - 10.0F);
		}

		// play sound
		GameScreen.musicManager.playSound("hit1");
	}

	/* Remove enemy projectile */
	public final void removeEnemyFruit(FruitEnemy projectile, boolean showPuff) {
		if (!projectile.hasParent()) return; // already removed this frame
		removeBody(projectile);

		// exit if no puff
		if (!showPuff) return;

		// add puffs
		for (int i = 4; i > 0; i--) {
			Fruit puff = enemyPuffPool.obtain();
			addBody(puff);
			puff.setPosition(projectile.getX(), projectile.getY());
		}

		// show sparkles
		for (int i = 4; i > 0; i--) {
			Smoke sparkle = sparklePool.obtain();
			sparkle.setKind(0);
			addBody(sparkle);
			sparkle.setPosition(projectile.getX(), projectile.getY());
			sparkle.moveBy((float) Math.random() * 20.0F - 10.0F, (float) Math.random() * 20.0F - 10.0F);
		}

		// play sound
		GameScreen.musicManager.playSound("hit1");
	}

	/* Add elevator */
	private void spawnElevator(Rectangle shape, MapObject object, int type) {

		// add elevator based on its type
		Elevator elevator;
		float eX;
		float eY;
		if (type == 1) {
			elevator = new Elevator();
			eX = shape.x + shape.width / 2.0F;
			eY = shape.y + shape.height / 2.0F;
		} else {
			if (type == 2) {
				elevator = new FastElevator();
			} else {
				elevator = new ElevatorShaft(shape.width);
			}
			eX = shape.x + shape.width / 2.0F;
			// Elevator types 2 and 3 hang from the top edge of their map rectangle. Type 1 is
			// centred in it.
			eY = shape.y + shape.height - elevator.getHeight() / 2.0F;
		}
		elevator.setPosition(eX, eY);
		addBody(elevator, false);
		// The start position is waypoint 0, so a route can always return to where the elevator
		// started.
		elevator.addWaypoint(elevator.getX(), elevator.getY());

		// read waypoints given in tiles relative to the start
		Vector2 route = new Vector2();
		if (object.getProperties().get("pos") != null) {
			// The "pos" property holds space-separated "x,y" offsets in tiles, measured from the
			// start. For example, "0,3" with 32 px tiles adds a waypoint 96 px above.
			String[] poss = object.getProperties().get("pos").toString().split(" ");
			for (int i = 0; i < poss.length; i++) {
				String[] xy = poss[i].split(",");
				route.x = Integer.parseInt(xy[0]);
				route.y = Integer.parseInt(xy[1]);
				route.x = elevator.getX() + route.x * tileWidth;
				route.y = elevator.getY() + route.y * tileHeight;
				elevator.addWaypoint(route.x, route.y);
			}
		}

		// start elevator
		elevator.waypointIndex = 0;
		elevator.moveToNextWaypoint();
		elevator.moving = true;
	}

	/* Finish level */
	protected boolean finishLevel() {

		// toggle finish status
		if (phase == 2) return false;
		phase = 2;

		// walk hero out to the right
		hero.stunned = false;
		hero.invulnerable = true;
		hero.setFacing(1.0F); // face right
		hero.setAnimation(2, false);
		hero.force.x = hero.speed;

		// remove right wall
		rightWall.remove();
		// The right wall is also queued for removal from collision, so the hero can walk off the
		// map on the right.
		collisionWorld.removed.add(rightWall);

		// hide panels
		slidePanels(true);

		// finish level event
		postMessage("finish_level", 3.0F);

		// pause gameplay
		fireEvent(3);

		// return true
		return true;
	}

	/* Move panels out of the screen */
	private void slidePanels(boolean animate) {
		if (animate) {

			// animate top panel
			panelTop.addAction(Actions.moveTo(panelTop.getX(), getHeight() + 20.0F, 0.4F, Interpolation.fade));

			// animate buttons panel
			panelBottom.addAction(Actions.moveTo(panelTop.getX(), -joystick.getHeight() - joystick.getY(), 0.4F, Interpolation.fade));
		} else {

			// place top panel
			panelTop.setY(getHeight() + 20.0F);

			// place bottom panel
			panelBottom.setY(-joystick.getHeight() - joystick.getY());
		}
	}

	/* Respawn hero at checkpoint */
	public final void onContinue() {

		// create spawn area
		Rectangle spawnArea = new Rectangle();
		spawnArea.width = hero.getWidth();
		spawnArea.height = hero.getHeight();
		// Respawn goes to the checkpoint, standing on its top edge, when a checkpoint exists.
		// Otherwise it goes to the original spawn point.
		spawnArea.x = (hero.checkpoint == null ? hero.spawnPoint.x : hero.checkpoint.getX()) - spawnArea.width / 2.0F;
		float pY;
		if (hero.checkpoint == null) {
			pY = hero.spawnPoint.y;
		} else {
			pY = hero.getHeight() / 2.0F + hero.checkpoint.getTop();
		}
		spawnArea.y = pY - spawnArea.height / 2.0F;

		// remember z-index
		Actor oldHero = hero;
		Group parent = oldHero.getParent();
		int depth;
		if (parent == null) {
			depth = -1;
		} else {
			depth = parent.getChildren().indexOf(oldHero, true);
		}

		// re-create hero
		removeBody(hero);
		spawnHero(spawnArea);
		Actor newHero = hero;

		// restore hero z-index
		if (depth < 0) throw new IllegalArgumentException("ZIndex cannot be < 0.");
		Group newParent = newHero.getParent();
		if (newParent != null) {
			Array<Actor> children = newParent.getChildren();
			if (children.size != 1) {
				// The old index is clamped to the new child list. For example, depth 5 with 4
				// children becomes index 3.
				int index = Math.min(depth, children.size - 1);
				// The hero is reinserted only when it is not already at the target index.
				if (index != children.indexOf(newHero, true) && children.removeValue(newHero, true)) {
					children.insert(index, newHero);
				}
			}
		}

		// initialize hero
		hero.reset();
		hero.addListener(heroListener);
		hero.revive();

		// update health bar
		updateHealthBar();

		// follow new hero
		camera.follow(hero);

		// hide flight bar
		if (flyBar != null) flyBar.setVisible(false);

		// update hero references
		for (Body body : bodies) {
			if (body instanceof Enemy) {
				((Enemy) body).setTarget(hero);
				continue;
			}
			if (body instanceof Switch) {
				for (Gate gate : ((Switch) body).gates) {
					gate.hero = hero;
				}
			}
		}

		// close fail screen
		for (Actor actor : stage.getRoot().getChildren()) {
			if (actor instanceof LevelFailedScreen) {
				actor.remove();
			}
		}

		// continue playing
		phase = 1;
	}

	/* Enable the continue button of the fail screen */
	public final void onFailed() {

		// retrieve fail screen from stage
		LevelFailedScreen failScreen = null;
		for (Actor actor : stage.getRoot().getChildren()) {
			if (actor instanceof LevelFailedScreen) {
				failScreen = (LevelFailedScreen) actor;
				break;
			}
		}

		// enable button
		failScreen.continueButton.setDisabled(false);
		failScreen.continueButton.setTouchable(Touchable.enabled);
	}

	/* Show jewels summary */
	protected void showJewelSummary() {

		// update camera at once
		camera.update(0.0F);

		// freeze the world
		freeze();

		// prepare jewels order
		Array<Integer> orderedJewels = new Array<>();
		orderedJewels.add(1);
		orderedJewels.add(2);
		orderedJewels.add(3);
		Array<Integer> levelJewels = GameScreen.saveData.getJewels(levelId);
		Array<Integer> takenJewels = new Array<>();
		// After this loop, orderedJewels holds only the jewel types that are not yet saved for
		// this level.
		for (int n = 0; n < orderedJewels.size; n++) {
			int num = orderedJewels.get(n);
			if (levelJewels.contains(num, false)) takenJewels.add(num);
		}
		for (Integer ordered : takenJewels) {
			orderedJewels.removeValue(ordered, false);
		}

		// create ready dialog
		final ReadyDialog readyDialog = new ReadyDialog(getWidth(), getHeight());

		// count coins
		int coinsCount = coinsRequired;

		// setup style
		Label.LabelStyle labelStyle = new Label.LabelStyle();

		// set font
		labelStyle.font = GameScreen.mediumFont;

		// set color
		labelStyle.fontColor = new Color(0x1f1d14ff);

		// label
		Label label = new Label("Available Jewels", labelStyle);
		label.setX(readyDialog.panel.getX() + 50.0F);
		label.setY(readyDialog.header.getY() - 50.0F);

		// add label
		readyDialog.addActor(label);

		// show Jewels available
		if (orderedJewels.size == 0) {
			Label noneLabel = new Label("-", labelStyle);
			noneLabel.setX(label.getX() + 20.0F);
			noneLabel.setY(label.getY() - 40.0F);
			readyDialog.addActor(noneLabel);
		} else {

			// Jewel positions
			int index = 0;

			// show icons
			for (int i = 1; i <= 3; i++) {
				if (orderedJewels.contains(i, false)) {
					Image jewel;

					// choose icon
					if (i == 1) jewel = new Image(GameScreen.atlas.findRegion("jewel_blue_icon"));
					else if (i == 2) jewel = new Image(GameScreen.atlas.findRegion("jewel_green_icon"));
					else jewel = new Image(GameScreen.atlas.findRegion("jewel_purple_icon"));

					// add to dialog
					readyDialog.addActor(jewel);
					jewel.setY(label.getY() - 40.0F);
					// Available jewel icons are placed 38 px apart, with no gaps left for jewels
					// already taken.
					jewel.setX(label.getX() + index * 38 + 15.0F);
					index++;
				}
			}
		}

		// create label
		Label requiredLabel = new Label("Required coins to finish", labelStyle);
		requiredLabel.setX(label.getX());
		requiredLabel.setY(label.getY() - 100.0F);
		readyDialog.addActor(requiredLabel);

		// define style
		Label.LabelStyle style = new Label.LabelStyle();

		// set font
		style.font = GameScreen.numberFont;

		// set color
		style.fontColor = new Color(0x1f1d14ff);

		// show coins count
		Label coinsLabel = new Label(String.valueOf(coinsCount), style);
		coinsLabel.setX(requiredLabel.getX() + 20.0F);
		coinsLabel.setY(requiredLabel.getY() - 48.0F);
		readyDialog.addActor(coinsLabel);

		// add coins icon
		Image coinIcon = new Image(GameScreen.atlas.findRegion("coin_label2"));
		readyDialog.addActor(coinIcon);
		coinIcon.setX(coinsLabel.getX() + coinsLabel.getWidth() + 6.0F);
		coinIcon.setY(coinsLabel.getY() + 6.0F);

		// show dialog
		addToHud(readyDialog);
		readyDialog.addListener(new ValueListener() {
			@Override
			public final void onValue(int proceed) {
				if (proceed == 1) {

					// close dialog
					readyDialog.remove();

					// show panels and start playing
					postMessage("show_panels", 0.1F);
					unfreeze();
					phase = 1;
				}
			}
		});
	}

	/* Show level complete screen */
	protected void showLevelComplete() {

		// create finish screen
		LevelCompleteScreen levelScreen = new LevelCompleteScreen(coinsCollected, coinsTotal, savedJewels, collectedJewels);
		levelScreen.setSize(getWidth(), getHeight());

		// show overlay
		Pixmap pixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
		pixmap.setColor(0.0F, 0.0F, 0.0F, 0.8F);
		pixmap.fillRectangle(0, 0, 2, 2);
		levelScreen.overlay = new Image(new Texture(pixmap));
		levelScreen.overlay.setSize(levelScreen.getWidth(), levelScreen.getHeight());
		pixmap.dispose();
		levelScreen.overlay.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		levelScreen.addActor(levelScreen.overlay);
		levelScreen.overlay.addAction(Actions.alpha(1.0F, 0.3F));

		// top image
		levelScreen.title = new Image(GameScreen.atlas.findRegion("level_completed"));
		levelScreen.title.setX((levelScreen.getWidth() - levelScreen.title.getWidth()) / 2.0F);
		levelScreen.title.setY(levelScreen.getHeight() + 10.0F);

		// icons group
		levelScreen.rack = new Group();

		// background
		Actor iconsImg = new Image(GameScreen.atlas.findRegion("jewels_rack2"));
		levelScreen.rack.addActor(iconsImg);
		levelScreen.rack.setSize(iconsImg.getWidth(), iconsImg.getHeight());
		levelScreen.rack.setPosition((levelScreen.getWidth() - levelScreen.rack.getWidth()) / 2.0F, (levelScreen.getHeight() - levelScreen.rack.getHeight()) / 2.0F);

		// jewels icons
		levelScreen.blueJewel = new Image(GameScreen.atlas.findRegion("jewel_blue_icon2"));
		levelScreen.blueJewel.setY(108.57F);
		levelScreen.blueJewel.setX(81.57F);
		levelScreen.rack.addActor(levelScreen.blueJewel);
		levelScreen.blueJewel.setVisible(false);
		levelScreen.greenJewel = new Image(GameScreen.atlas.findRegion("jewel_green_icon2"));
		levelScreen.greenJewel.setY(levelScreen.blueJewel.getY());
		levelScreen.greenJewel.setX(levelScreen.blueJewel.getX() + levelScreen.blueJewel.getWidth() + -4.17F);
		levelScreen.rack.addActor(levelScreen.greenJewel);
		levelScreen.greenJewel.setVisible(false);
		levelScreen.purpleJewel = new Image(GameScreen.atlas.findRegion("jewel_purple_icon2"));
		levelScreen.purpleJewel.setY(levelScreen.blueJewel.getY());
		levelScreen.purpleJewel.setX(levelScreen.greenJewel.getX() + levelScreen.greenJewel.getWidth() + -4.17F);
		levelScreen.rack.addActor(levelScreen.purpleJewel);
		levelScreen.purpleJewel.setVisible(false);
		levelScreen.coinIcon = new Image(GameScreen.atlas.findRegion("coin_label2"));
		levelScreen.coinIcon.setPosition(94.0F, 65.0F);
		levelScreen.rack.addActor(levelScreen.coinIcon);
		levelScreen.coinIcon.setVisible(false);
		Label.LabelStyle percentStyle = new Label.LabelStyle();
		percentStyle.font = GameScreen.numberFont;
		percentStyle.fontColor = new Color(0xffffffff);
		levelScreen.percentLabel = new Label("100%", percentStyle);
		levelScreen.percentLabel.setPosition(levelScreen.coinIcon.getX() + levelScreen.coinIcon.getWidth() + 14.0F, 58.0F);
		levelScreen.rack.addActor(levelScreen.percentLabel);
		levelScreen.percentLabel.setText("0%");
		levelScreen.percentLabel.setVisible(false);

		// button
		TextureRegionDrawable doneUp = new TextureRegionDrawable(GameScreen.atlas.findRegion("done"));
		TextureRegionDrawable doneDown = new TextureRegionDrawable(GameScreen.atlas.findRegion("done_down"));
		levelScreen.doneButton = new ImageButton(doneUp, doneDown);
		levelScreen.doneButton.setPosition(levelScreen.rack.getRight() + 30.0F, (levelScreen.getHeight() - levelScreen.doneButton.getHeight()) / 2.0F);
		levelScreen.addActor(levelScreen.doneButton);
		levelScreen.doneButton.setVisible(false);
		levelScreen.doneButton.addListener(new DoneButtonListener(levelScreen));

		// add to HUD
		addToHud(levelScreen);
		levelScreen.addListener(new ValueListener() {
			@Override
			public final void onValue(int event) {
				if (event == 1) {
					completeLevel();
				}
			}
		});

		// freeze the world
		freeze();
	}

	/* Get hero amounts */
	public final Level.Snapshot saveState() {

		// create amount snapshot
		Snapshot snapshot = new Level.Snapshot();
		snapshot.coins = coinsCollected;
		snapshot.fruits = fruitCount;
		Hero.Amount amount = new Hero.Amount();
		amount.health = hero.health;
		snapshot.hero = amount;

		// return amount object
		return snapshot;
	}

	/* Use one fruit, null when there is none left */
	public final ThrownFruit throwFruit() {

		// check there is still fruit left
		int count = fruitCount;
		// With no fruit left, this returns null and does not touch the pool.
		if (count == 0) return null;

		// decrement fruit counter
		count--;
		fruitCount = count;

		// refresh fruit GUI
		updateFruitMeter();

		// get a thrown fruit
		return attackPool.obtain();
	}

	/* Get level id */
	public final int getLevelId() {
		// return level id
		return levelId;
	}

	/* Level snapshot */
	public static final class Snapshot {
		public int coins;
		public int fruits;
		public Hero.Amount hero;
	}

	@Override
	public void onMessage(String message) {
		if (message.equals("show_panels")) { // show panels

			// slide panels in
			panelTop.addAction(Actions.moveTo(panelTop.getX(), panelShownY, 0.4F, Interpolation.fade));
			panelBottom.addAction(Actions.moveTo(panelTop.getX(), 0.0F, 0.4F, Interpolation.fade));
			return;
		}
		if (message.equals("finish_level")) { // finish level

			// save level situation
			saveProgress();

			// show summary screen
			showLevelComplete();
			return;
		}
		if (message.equals("completed")) {

			// proceed to next level
			fireEvent(1);
			return;
		}
		if (message.equals("hero_die")) { // hero death

			// stop the track the death started, so Restart or Continue play only the level music
			GameScreen.musicManager.stopMusic("underwater");

			// show fail screen
			LevelFailedScreen failScreen = new LevelFailedScreen(getWidth(), getHeight());
			addToHud(failScreen);
			failScreen.addListener(new ValueListener() {
				@Override
				public final void onValue(int event) {
					if (event == 1) {
						completeLevel();
						return;
					}
					if (event == 3) {
						fireEvent(16);
						return;
					}
					if (event == 2) {
						fireEvent(15);
					}
				}
			});

			// pause level
			fireEvent(5);
			return;
		}
		if (message.equals("exit_level")) {

			// leave level
			fireEvent(1);
			return;
		}
		if (message.equals("end_tunnelling")) {

			// set other end of the tunnel
			Tunnel out = tunnelTarget.exit;
			// The exit tunnel gets a 2 second cooldown, so the hero who appears there is not sent
			// straight back.
			out.cooldown = 2.0F;

			// set hero position and size
			hero.setScale(1.0F);
			hero.setPosition(out.getX(), out.getY());

			// enable gravity again
			hero.dynamic = false;

			// restore speed
			hero.velocity.set(savedVelocity);

			// reset tunnel
			tunnelTarget = null;

			// reset phase
			phase = 1;

			// play out sound
			GameScreen.musicManager.playSound("tunneling");
		}
	}

	/* Add tunnel */
	private void addTunnel(Rectangle shape, MapObject object) {

		// add tunnel
		Tunnel tunnel = new Tunnel(Integer.valueOf((String) object.getProperties().get("type")));
		tunnel.setPosition(shape.x + shape.width / 2.0F, shape.y + shape.height / 2.0F);
		addBody(tunnel);

		// look for paired tunnel
		for (Tunnel other : tunnels) {
			if (other.pairId == tunnel.pairId) {
				other.exit = tunnel;
				tunnel.exit = other;
				break;
			}
		}

		// add to storage
		tunnels.add(tunnel);
	}

	/* Create hero at spawn */
	private void spawnHero(Rectangle spawnSection) {
		hero = new Hero(this);
		hero.loadAbilities(); // swimming, flying and wall jumps from the save
		hero.setPosition(spawnSection.x + spawnSection.width / 2.0F, spawnSection.y + spawnSection.height / 2.0F);
		addBody(hero);
	}

	/* Save level data into storage */
	protected void saveProgress() {

		// add saved jewels to the collected ones
		collectedJewels.addAll(savedJewels);

		// level result in percent
		int perc = (int) ((float) coinsCollected / coinsTotal * 100.0F);
		if (perc > 100) perc = 100;

		// keep the best result
		int old = GameScreen.saveData.getLevelScore(this.levelId);
		// The stored progress only ever grows. A worse replay keeps the earlier best.
		if (perc < old) perc = old;

		SaveData saveData = GameScreen.saveData;
		int levelId = this.levelId;
		Array<Integer> jewels = collectedJewels;
		// Elapsed time is truncated to whole seconds and stored multiplied by the level id, like
		// the other values.
		int seconds = (int) elapsed;
		String jewelsKey = "ewqe".concat(String.valueOf(levelId));
		String progressKey = "ewqre".concat(String.valueOf(levelId));
		String mask = "";

		// add newly found jewels to the total
		int known = saveData.getJewels(levelId).size;
		int gained = jewels.size - known;
		if (gained > 0) {
			saveData.prefs.writeInt("agegew", saveData.getTotalScore() + gained);
		}

		// one digit per jewel type
		for (int i = 1; i < 4; i++) {
			if (jewels.contains(i, false)) {
				mask = mask + "1";
			} else {
				mask = mask + "0";
			}
		}

		// values are stored multiplied by the level id
		int encoded = Integer.valueOf(mask).intValue() * levelId;
		saveData.prefs.writeInt(jewelsKey, encoded);
		saveData.prefs.writeInt(progressKey, perc * levelId);
		saveData.prefs.writeInt("ag22ew", seconds * levelId);
	}

	/* Show pause menu */
	private void openPauseMenu(boolean withMenu) {

		// freeze the world
		freeze();

		// show pause menu
		if (withMenu && pauseMenu == null) {
			pauseMenu = new PauseDialog();
			addToHud(pauseMenu);
			centerOnScreen(pauseMenu);

			// move pause menu for small screens
			if (GameScreen.smallScreen) pauseMenu.moveBy(0.0F, -40.0F);

			// add listener
			pauseMenu.addListener(new ValueListener() {
				@Override
				public final void onValue(int event) {
					if (event == 1) { // continue
						resumeFromPause();
						return;
					}
					if (event == 2) { // exit level
						exitLevel();
					}
				}
			});
		}

		// pause gameplay
		fireEvent(6);
	}

	/* Show help dialog */
	private void openHelp() {
		openPauseMenu(false);
		final HelpDialog help = new HelpDialog();
		addToHud(help);
		centerOnScreen(help);
		help.addListener(new ValueListener() {
			@Override
			public final void onValue(int event) {
				help.remove();
				resumeFromPause();
			}
		});
	}

	/* Leave level with a white fade */
	private void exitLevel() {
		postMessage("exit_level", 0.5F);

		// set fadeout
		Pixmap pixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
		pixmap.setColor(0.0F, 0.0F, 0.0F, 1.0F);
		pixmap.fillRectangle(0, 0, 2, 2);
		Image fade = new Image(new Texture(pixmap));
		fade.setSize(getWidth(), getHeight());
		pixmap.dispose();
		fade.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		addToHud(fade);
		fade.addAction(Actions.alpha(1.0F, 0.5F));
	}

	/* Complete level with a white fade */
	private void completeLevel() {
		// The completed event fires after the same 0.5 s as the fade.
		fireEvent(4);
		postMessage("completed", 0.5F);

		// set fadeout
		Pixmap pixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
		pixmap.setColor(0.0F, 0.0F, 0.0F, 1.0F);
		pixmap.fillRectangle(0, 0, 2, 2);
		Image fade = new Image(new Texture(pixmap));
		fade.setSize(getWidth(), getHeight());
		pixmap.dispose();
		fade.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		addToHud(fade);
		fade.addAction(Actions.alpha(1.0F, 0.5F));
	}

	/* Open sign message */
	private void openSign() {

		// show sign only once
		if (signOpen) return;
		signOpen = true;

		// freeze the world
		freeze();

		// create sign panel
		SignPopup dialog = new SignPopup(pendingSign, new SignPopup.Callback() {
			@Override
			public final void onDismiss() {
				closeSign();
			}
		});
		dialog.setSize(getWidth(), getHeight());

		// dark overlay
		Pixmap pixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
		pixmap.setColor(0.0F, 0.0F, 0.0F, 0.8F);
		pixmap.fillRectangle(0, 0, 2, 2);
		dialog.dim = new Image(new Texture(pixmap));
		dialog.dim.setSize(dialog.getWidth(), dialog.getHeight());
		pixmap.dispose();
		dialog.addActor(dialog.dim);

		// sign holder
		dialog.holder = new Image(GameScreen.atlas.findRegion("sign_holder"));
		dialog.holder.setX((dialog.getWidth() - dialog.holder.getWidth()) / 2.0F);
		dialog.addActor(dialog.holder);

		// text box
		NinePatch boxPatch = new NinePatch(GameScreen.atlas.findRegion("read_box"), 30, 30, 30, 30);
		dialog.box = new Image(boxPatch);
		dialog.box.setSize(532.0F, 398.0F);
		dialog.addActor(dialog.box);
		dialog.box.setX((dialog.getWidth() - dialog.box.getWidth()) / 2.0F);
		dialog.box.setY(30.0F);

		// sign picture
		if (dialog.sign.picture != null) {
			dialog.addActor(dialog.sign.picture);
			dialog.sign.picture.setPosition(dialog.box.getX() + (dialog.box.getWidth() - dialog.sign.picture.getWidth()) / 2.0F, dialog.box.getY() + (dialog.box.getHeight() - dialog.sign.picture.getHeight()) / 2.0F);
		}

		// sign title
		Actor title = null;
		if (dialog.sign.caption != null) {
			Label.LabelStyle titleStyle = new Label.LabelStyle();
			titleStyle.font = GameScreen.mediumFont; // numberFont holds only digits
			titleStyle.fontColor = new Color(0x423100ff);
			Label titleLabel = new Label(dialog.sign.caption, titleStyle);
			dialog.addActor(titleLabel);
			titleLabel.setY(dialog.box.getY() + dialog.box.getHeight() - 60.0F);
			titleLabel.setX(dialog.box.getX() + (dialog.box.getWidth() - titleLabel.getWidth()) / 2.0F);
			title = titleLabel;
		}

		// sign text
		if (dialog.sign.message != null) {
			TextField.TextFieldStyle textStyle = new TextField.TextFieldStyle();
			textStyle.font = GameScreen.mediumFont;
			textStyle.fontColor = new Color(0x423100ff);
			TextArea textArea = new TextArea(dialog.sign.message, textStyle);
			textArea.setTouchable(Touchable.disabled);
			textArea.setWidth(dialog.box.getWidth() - 60.0F);
			textArea.setHeight(dialog.box.getHeight() - 60.0F);
			textArea.setPosition(dialog.box.getX() + 30.0F, dialog.box.getY() + 30.0F);
			if (title != null) {
				textArea.moveBy(0.0F, -title.getHeight());
			}
			dialog.addActor(textArea);
		}
		dialog.addListener(new DismissListener(dialog));

		// map signs show the level map in a larger box
		if (dialog.sign instanceof LevelSign) {
			TileMapGroup signMap = ((LevelSign) dialog.sign).map;
			dialog.box.remove();
			NinePatch mapPatch = new NinePatch(GameScreen.atlas.findRegion("read_box_map"), 30, 30, 30, 30);
			dialog.box = new Image(mapPatch);
			dialog.addActor(dialog.box);
			dialog.box.setSize(860.0F, 500.0F);
			dialog.box.setX((dialog.getWidth() - dialog.box.getWidth()) / 2.0F);
			dialog.box.setY(30.0F);
			dialog.addActor(signMap);
			signMap.setX((dialog.getWidth() - signMap.getWidth()) / 2.0F);
			signMap.setY(dialog.box.getY() + (dialog.box.getHeight() - signMap.getHeight()) / 2.0F);
		}
		addToHud(dialog);

		// pause gameplay
		fireEvent(8);
	}

	/* Close sign message */
	private void closeSign() {
		signOpen = false;
		unfreeze();
		pendingSign.popup.remove();
		readButton.setVisible(false);
		fireEvent(9);
	}

	/* Handle pressed keys */
	@Override
	public final boolean onKeyDown(int keycode) {

		boolean consumed = false;
		if (keycode == Input.Keys.D) { // D: move right
			rightKeyHeld = true;
			consumed = true;
		} else if (keycode == Input.Keys.A) { // A: move left
			leftKeyHeld = true;
			consumed = true;
		} else if (keycode == Input.Keys.L) { // L: jump
			jumpKeyHeld = true;
			consumed = true;
		} else if (keycode == Input.Keys.K) { // K: attack
			attackKeyHeld = true;
			consumed = true;
		}

		// P toggles pause
		if (keycode == Input.Keys.P) {
			if (isFrozen()) resumeFromPause();
			else openPauseMenu(false);
		}

		// back or escape while playing
		if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) { // old libGDX numbered Escape 131
			// Back or Escape only pauses or resumes during play (phase 1). In other phases the key
			// goes on to the superclass.
			if (phase == 1) {
				if (isFrozen()) resumeFromPause();
				else openPauseMenu(true);
				consumed = true;
			}
		}

		// space toggles dialogs
		if (keycode == Input.Keys.SPACE) {
			// Space works only when not on mobile. It reads or closes a sign, talks to a helper,
			// or moves the open talk dialog on.
			if (!GameScreen.mobile) {
				if (readButton.isVisible()) { // read sign
					if (!signOpen) openSign();
					else closeSign();
				}
				if (talkButton.isVisible()) { // talk to helper
					if (!talkOpen) openTalk();
				} else { // next message
					if (talkOpen) {
						talkDialog.advance();
					}
				}
			}
		}

		// Movement and action keys are consumed here. Other keys go to the superclass.
		if (consumed) return true;

		// proceed to controller
		return super.onKeyDown(keycode);
	}

	/* Handle released keys */
	@Override
	public final boolean onKeyUp(int keycode) {
		if (keycode == Input.Keys.D) {
			rightKeyHeld = false;
			return true;
		}
		if (keycode == Input.Keys.A) {
			leftKeyHeld = false;
			return true;
		}
		if (keycode == Input.Keys.L) {
			jumpKeyHeld = false;
			return true;
		}
		if (keycode == Input.Keys.K) {
			attackKeyHeld = false;
			return true;
		}
		return super.onKeyUp(keycode);
	}

	/* Open the pause menu while playing */
	@Override
	public final void pause() {

		// check game is active
		if (phase == 1 && !isFrozen()) {
			openPauseMenu(true);
		}

		super.pause();
	}

	/* Unused notification */
	public final void onNotify(String message) {
		message.equals("get_jewel");
	}

	/* Load textures when assets are ready */
	@Override
	public final void update(float deltaTime) {

		// load textures when both atlases are loaded
		if (assetsPending && assets.update()) {

			// set atlases
			GameScreen.atlas = assets.get("images/play/pack.atlas", TextureAtlas.class);
			GameScreen.backgroundAtlas = assets.get("images/both/pack.atlas", TextureAtlas.class);

			// create images from separate files
			Texture continueTexture = new Texture(Gdx.files.internal("images/continue_btn.png"));
			continueTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			GameScreen.atlas.addRegion("continue_btn", new TextureRegion(continueTexture));

			Texture continueDownTexture = new Texture(Gdx.files.internal("images/continue_btn_down.png"));
			continueDownTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			GameScreen.atlas.addRegion("continue_btn_down", new TextureRegion(continueDownTexture));

			Texture continueDisabledTexture = new Texture(Gdx.files.internal("images/continue_btn_disabled.png"));
			continueDisabledTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			GameScreen.atlas.addRegion("continue_btn_disabled", new TextureRegion(continueDisabledTexture));

			Texture restartTexture = new Texture(Gdx.files.internal("images/restart_btn.png"));
			restartTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			GameScreen.atlas.addRegion("restart_btn", new TextureRegion(restartTexture));

			Texture restartDownTexture = new Texture(Gdx.files.internal("images/restart_btn_down.png"));
			restartDownTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			GameScreen.atlas.addRegion("restart_btn_down", new TextureRegion(restartDownTexture));

			// check level has its own background
			if (GameScreen.levelBackgrounds.containsKey(levelId)) {

				// add level background if needed
				if (GameScreen.backgroundAtlas.findRegion(backgroundName) == null) {
					Texture bgTexture = new Texture(Gdx.files.internal("images/" + backgroundName + ".png"));
					bgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
					GameScreen.backgroundAtlas.addRegion(backgroundName, new TextureRegion(bgTexture));
				}
			}

			assetsPending = false;

			// build visual content
			buildTextures();
		}

		super.update(deltaTime);
	}

	/* Execute level and update everything */
	@Override
	public final void postUpdate(float deltaTime) {

		super.postUpdate(deltaTime);

		// snap camera to whole pixels
		camera.view.position.x = (int) camera.view.position.x;
		camera.view.position.y = (int) camera.view.position.y;

		// update based on system phase
		if (phase == 0) return; // ready
		if (phase == 1) { // running

			// add general time
			elapsed += deltaTime;

			// button settings
			boolean moveRight = rightKeyHeld || joystick.direction == 1;
			boolean moveLeft = leftKeyHeld || joystick.direction == 2;
			boolean jump = jumpKeyHeld || jumpButton.pressed;
			boolean attack = attackKeyHeld || fruitButton.pressed;

			// update hero attributes
			hero.jumpPressed = jump;

			// move hero
			if (!hero.stunned) {
				if (hero.isAirborne() && (!hero.inWater || !hero.canSwim)) { // in the air
					if (!(hero.hurtTimer > 0.0F)) {

						// walk
						if (moveRight) {
							hero.force.x = hero.speed;
							hero.setFacing(1.0F);
						} else if (moveLeft) {
							hero.force.x = -hero.speed;
							hero.setFacing(-1.0F);
						} else {
							hero.force.x = 0.0F;
						}

						// calculate hero animation
						if (hero.flying) {

							// flap while flying
							if (jump && hero.jumpReleased) {
								hero.flap();
							}
							hero.setAnimation(19, false);
						} else {

							// wall jump: kick off a wall in front of the hero
							if (hero.canWallJump && hero.jumpReleased && jump && hero.doubleJumps <= 0) {
								// The wall-jump probe is 3 px beyond the hero's front edge. The
								// jump fires only if that point is solid (a wall to kick).
								hero.probe.y = hero.getY();
								if (hero.getScaleX() == 1.0F) hero.probe.x = hero.getRight() + 3.0F;
								else hero.probe.x = hero.getLeft() - 3.0F;
								if (!isClear(hero.probe)) {
									hero.jump();
									hero.setVelocityX(hero.getScaleX() == 1.0F ? 100.0F : -100.0F);
									hero.setAnimation(16, false);
									hero.doubleJumps++;
								}
							}

							if (hero.velocity.y > 0.0F) { // going up
								hero.setAnimation(3, false);
							} else if (hero.animation != 3 || distanceBelow(hero.position, 1000) <= 350) {
								hero.setAnimation(4, false);
							} else { // high fall
								hero.setAnimation(10, false);
							}
						}
					}
					if (attack) { // attack
						if (hero.attack()) hero.setAnimation(9, false);
					} else { // attack completed
						hero.attackReleased = true;
					}
				} else if (hero.inWater && hero.canSwim) { // swim

					// dive
					if (jump) {
						// When the hero's top is more than 10 px above the water surface, the push
						// is 400. Otherwise it is 160.
						hero.setVelocityY(hero.water != null && hero.getTop() - hero.water.getTop() > 10.0F ? 400.0F : 160.0F);
					}

					// swim side to side
					float speedX;
					if (moveRight) {
						speedX = hero.speed;
						hero.setFacing(1.0F);
					} else if (moveLeft) {
						speedX = -hero.speed;
						hero.setFacing(-1.0F);
					} else {
						speedX = 0.0F;
					}
					hero.force.x = speedX;
				} else { // on ground

					// jump
					if (jump) {
						hero.jump();
					}

					// assign jump animation
					int anim = 2;
					float speedX;
					if (moveRight) {
						speedX = hero.speed;
						hero.setFacing(1.0F);
					} else if (moveLeft) {
						speedX = -hero.speed;
						hero.setFacing(-1.0F);
					} else if (hero.animation == 4) {

						// play landing sound
						GameScreen.musicManager.playSound("landing");
						speedX = 0.0F;
						anim = 6;
					} else {
						speedX = 0.0F;
						anim = 1;
					}

					// add attack animation
					if (attack) {
						if (hero.attack()) anim = 8;
					} else { // attack completed
						hero.attackReleased = true;
					}

					hero.force.x = speedX;
					hero.setAnimation(anim, false);
				}

				// remember whether jump was released
				if (!jump) {
					hero.jumpReleased = true;
				} else {
					hero.jumpReleased = false;
				}
			}

			// collect coins close to the hero; from the end, as a collected coin leaves the list
			for (int n = coins.size - 1; n >= 0; n--) {
				if (hero.overlaps(coins.get(n))) {
					collectCoin(coins.get(n));
				}
			}

			// place flight bar above the hero
			if (hero.flying) {
				flyBar.setX(hero.getX() - flyBar.getWidth() / 2.0F);
				flyBar.setY(hero.getY() + 90.0F);

				// update flight bar
				float ratio = hero.flyTime / hero.flyDuration;
				// The flight bar stops shrinking at 8 px. Narrower widths are not applied, so the
				// bar stays visible.
				if (flyBar.fullWidth * ratio > 8.0F) {
					flyBar.bar.setWidth(flyBar.fullWidth * ratio);
				}
			}

			// show air meter while in water
			if (hero.inWater) {
				airMeter.setVisible(true);

				// get air amount
				float air = hero.air;
				airMeter.bubble1.setVisible(true);
				airMeter.bubble2.setVisible(true);
				airMeter.bubble3.setVisible(true);
				airMeter.bubble4.setVisible(true);
				airMeter.bubble5.setVisible(true);
				// Each bubble stands for about a fifth of the air. For example, air 0.5 leaves
				// three bubbles. The last bubble only goes at 0.05.
				if (air <= 0.8F) {
					airMeter.bubble5.setVisible(false);
				}
				if (air <= 0.6F) {
					airMeter.bubble4.setVisible(false);
				}
				if (air <= 0.4F) {
					airMeter.bubble3.setVisible(false);
				}
				if (air <= 0.2F) {
					airMeter.bubble2.setVisible(false);
				}
				if (air <= 0.05F) {
					airMeter.bubble1.setVisible(false);
				}

				// place air meter
				airMeter.setY(toScreenY(hero.getBottom()) - 70.0F);
			} else {
				airMeter.setVisible(false);
			}

			// hero fell out of the map
			if (hero.getTop() < 0.0F) {
				// Health is set to 0 before die(), so a fall out of the map always kills.
				hero.health = 0.0F;
				hero.die();
			}
		}
	}

	/* Dispose assets */
	@Override
	public final void dispose() {

		// check there are any assets to dispose
		if (assets != null) {
			// Disposing the AssetManager releases both atlases it loaded.
			assets.dispose();
		}
	}

	/* Load level atlases */
	protected void loadAssets() {

		// drop previous atlases
		GameScreen.atlas = null;
		GameScreen.backgroundAtlas = null;
		// Both atlas references are cleared before the new load, so the old atlases can be
		// collected.
		System.gc();

		// start loading assets
		assets = new AssetManager();
		assets.load("images/play/pack.atlas", TextureAtlas.class);
		assets.load("images/both/pack.atlas", TextureAtlas.class);
		assetsPending = true;
	}

	/* Build map and GUI once textures are ready */
	public void buildTextures() {

		// set background
		if (backgroundName != null) {

			// check background file
			if (GameScreen.backgroundAtlas.findRegion(backgroundName) == null) {
				Texture bgTexture = new Texture(Gdx.files.internal("images/" + backgroundName + ".png"));
				bgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				GameScreen.backgroundAtlas.addRegion(backgroundName, new TextureRegion(bgTexture));
			}

			// add background
			background = new Image(GameScreen.backgroundAtlas.findRegion(backgroundName));
		}
		// set level id, map and background; a level's own background replaces backgroundName's
		loadBackground();

		// load map
		if (levelId == 0) throw new Error("Level ID not defined yet");
		loadSavedJewels(); // get Jewels storage
		buildMap(); // generate map tiles and items

		// set camera bounds
		camera.bounds = new Rectangle(0.0F, 0.0F, mapWidthPx, mapHeightPx);

		// set camera focus
		camera.follow(hero);
		camera.view.position.x = hero.getX();
		// The camera starts 100 px above the hero.
		camera.view.position.y = hero.getY() + 100.0F;
		camera.apply();

		// set hero state
		hero.reset();
		hero.addListener(heroListener);

		// check unlock mode is on
		if (GameScreen.unlockAll) {
			hero.canWallJump = true;
			hero.canGlide = true;
			hero.canSwim = true;
		}

		// create screen top panel
		panelTop = new Group();
		panelTop.setWidth(getWidth());
		addToHud(panelTop);

		// coins GUI
		Gdx.app.log("Level", "totalJewels : " + totalJewels);
		coinLabel = new CoinBox();
		panelTop.addActor(coinLabel);
		coinLabel.setY(0.0F);
		coinLabel.setX(4.0F);
		panelTop.setY(getHeight() - coinLabel.getHeight());
		panelShownY = panelTop.getY();

		// fruit GUI
		fruitBox = new FruitBox();
		panelTop.addActor(fruitBox);
		fruitBox.setY(coinLabel.getY());
		fruitBox.setX(coinLabel.getX() + coinLabel.getWidth() - 10.0F);
		fruitBox.setCount(fruitCount);

		// health GUI
		healthBar = new HealthBar();
		panelTop.addActor(healthBar);
		centerHorizontally(healthBar);
		healthBar.setY(14.0F);
		updateHealthBar();

		// add air meter
		airMeter = new BubbleGroup();
		centerOnScreen(airMeter);
		addToHud(airMeter);
		airMeter.setVisible(false);

		// exit level button
		exitButton = new ImageButton(new TextureRegionDrawable(GameScreen.atlas.findRegion("level_exit_btn")));
		panelTop.addActor(exitButton);
		exitButton.setY(4.0F);
		exitButton.setX(getWidth() - exitButton.getWidth() - 3.0F);
		exitButton.addListener(new ClickListener() {
			@Override
			public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				openPauseMenu(true);
				return true;
			}
		});

		// Jewels rack GUI
		jewelRack = new JewelsRack();
		panelTop.addActor(jewelRack);
		jewelRack.setY(coinLabel.getY());
		jewelRack.setX(exitButton.getX() - jewelRack.getWidth());
		// Adding exitButton again moves it to the end of panelTop, so it is drawn above the jewel
		// rack.
		panelTop.addActor(exitButton);

		// show jewels already taken
		for (int jewel : savedJewels) {
			jewelRack.setJewel(jewel, false);
		}

		// create read button
		TextureRegionDrawable readUp = new TextureRegionDrawable(GameScreen.atlas.findRegion("read"));
		TextureRegionDrawable readDown = new TextureRegionDrawable(GameScreen.atlas.findRegion("read_down"));
		if (!GameScreen.mobile) {
			readUp = new TextureRegionDrawable(GameScreen.atlas.findRegion("space_read"));
			readDown = new TextureRegionDrawable(GameScreen.atlas.findRegion("space_read_down"));
		}
		readButton = new ImageButton(readUp, readDown);
		readButton.setVisible(false);
		addToHud(readButton);
		centerHorizontally(readButton);
		readButton.setY(10.0F);
		readButton.addListener(new ClickListener() {
			@Override
			public final void clicked(InputEvent event, float x, float y) {

				// open dialog
				openSign();
			}
		});

		// add talk button
		TextureRegionDrawable talkUp = new TextureRegionDrawable(GameScreen.atlas.findRegion("talk"));
		TextureRegionDrawable talkDown = new TextureRegionDrawable(GameScreen.atlas.findRegion("talk_down"));
		if (!GameScreen.mobile) {
			talkUp = new TextureRegionDrawable(GameScreen.atlas.findRegion("space_talk"));
			talkDown = new TextureRegionDrawable(GameScreen.atlas.findRegion("space_talk_down"));
		}
		talkButton = new ImageButton(talkUp, talkDown);
		talkButton.setVisible(false);
		addToHud(talkButton);
		centerHorizontally(talkButton);
		talkButton.setY(readButton.getY());

		// add help button
		if (!GameScreen.mobile) {
			helpButton = new ImageButton(new TextureRegionDrawable(GameScreen.atlas.findRegion("help_btn")));
			addToHud(helpButton);
			helpButton.setPosition(5.0F, 5.0F);
			helpButton.addListener(new ClickListener() {
				@Override
				public final void clicked(InputEvent event, float x, float y) {
					openHelp();
				}
			});
		}

		// open talk dialog
		talkButton.addListener(new ClickListener() {
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				openTalk();
			}
		});

		// zoom the level view
		camera.view.zoom = 1.4F;

		// create bottom buttons panel
		panelBottom = new Group();
		panelBottom.setWidth(getWidth());
		addToHud(panelBottom);

		// button spacing
		float space = getHudSpacing();

		// add direction joystick
		joystick = new Joystick(space);
		panelBottom.addActor(joystick);
		joystick.setPosition(15.0F, 15.0F);

		// add jump button
		Image jumpUp = new Image(GameScreen.atlas.findRegion("jump_btn"));
		Image jumpDown = new Image(GameScreen.atlas.findRegion("jump_btn_down"));
		jumpButton = new HoldButton(jumpUp, jumpDown, space);
		panelBottom.addActor(jumpButton);
		jumpButton.setX(getWidth() - jumpButton.getWidth() - 15.0F);
		jumpButton.setY(15.0F);

		// add fruit button
		Image fruitUp = new Image(GameScreen.atlas.findRegion("fruit_btn"));
		Image fruitDown = new Image(GameScreen.atlas.findRegion("fruit_btn_down"));
		fruitButton = new HoldButton(fruitUp, fruitDown, space);
		panelBottom.addActor(fruitButton);
		fruitButton.setX(jumpButton.getX() - fruitButton.getWidth() * 1.2F);
		fruitButton.setY(jumpButton.getY());
		fruitButton.setVisible(false);

		// touch controls only on mobile
		if (!GameScreen.mobile) panelBottom.setVisible(false);

		// place panels out of the screen
		slidePanels(false);

		// update GUIs
		updateFruitMeter();
		updateHealthBar();

		// set coins required to 1 if unlock mode is on
		if (GameScreen.unlockAll) {
			// This runs after buildMap, so the finish gate keeps the required count that buildMap
			// already passed to it. Only the checks in this class see the value 1.
			coinsRequired = 1;
		}

		// open finish gate if no coins required
		if (coinsRequired == 0 && !finishGate.opened) {
			finishGate.open();
			Gdx.app.log("Level", "finish gate opened");
		}

		// show summary dialog
		showJewelSummary();

		// show demo badge
		if (GameScreen.adsEnabled) {
			GameScreen.addCoinAd(panelTop, jewelRack.getX() - 50.0F, -15.0F).setScale(0.7F);
		}
	}

	/* Enemies bumping into each other turn around */
	private static void bounceEnemies(Enemy first, Enemy second) {
		if (first.movingRight && first.getX() < second.getX()) {
			first.turnAround();
		}
		if (!first.movingRight && first.getX() > second.getX()) {
			first.turnAround();
		}
		if (second.movingRight && second.getX() < first.getX()) {
			second.turnAround();
		}
		if (!second.movingRight && second.getX() > first.getX()) {
			second.turnAround();
		}
	}

	/* Enemy enters a tunnel */
	private static void enemyEnterTunnel(Enemy enemy, Tunnel tunnel) {
		// Tunnels share one 2 second cooldown between hero and enemies.
		if (tunnel.isCoolingDown()) {
			return;
		}
		tunnel.cooldown = 2.0F;
		enemy.enterTunnel(tunnel);
	}

	/* Enemy falls into water */
	private static void enemyInWater(Enemy enemy, Water water) {
		// An enemy drowns only once its centre is at least 20 px below the water surface. The same
		// rule applies to the hero in heroInWater.
		if (enemy.getY() + 20.0F > water.getTop()) {
			return;
		}
		enemy.drown();
		water.splash(enemy.position);
	}

	/* Enemy touches fire */
	private static void enemyInFire(Enemy enemy, FireSpawner fire) {
		// An enemy whose centre lies within the fire's width burns. An enemy on the ground that is
		// walking toward the fire turns around.
		if (enemy.getX() < fire.getRight() && enemy.getX() > fire.getLeft()) {
			enemy.burn();
			return;
		}
		if (!enemy.isAirborne()) {
			if (enemy.movingRight && enemy.getX() < fire.getX()) {
				enemy.turnAround();
				return;
			}
			if (!enemy.movingRight && enemy.getX() > fire.getX()) {
				enemy.turnAround();
			}
		}
	}

	/* Hero stands at a sign */
	private void touchSign(Sign sign) {
		if (readButton.isVisible()) {
			return;
		}
		if (!sign.canRead() || !sign.isVisible()) { // hidden signs stay silent
			return;
		}
		pendingSign = sign;
		readButton.setVisible(true);
		sign.showReadButton(hero, readButton);
	}

	/* Hero enters a tunnel */
	private void enterTunnel(Tunnel tunnel) {
		if (tunnel.isCoolingDown()) {
			return;
		}
		tunnel.cooldown = 2.0F;
		tunnelTarget = tunnel;
		// Phase 4 stops the input handling in postUpdate until end_tunnelling sets phase back to
		// 1.
		phase = 4;
		hero.dynamic = true;
		// The velocity is copied because resetVelocity() changes it. It is restored when end_tunnelling
		// fires 0.5 s later.
		savedVelocity = hero.velocity.cpy();
		hero.resetVelocity();
		hero.force.x = 0.0F;
		hero.force.y = 0.0F;
		postMessage("end_tunnelling", 0.5F);
		hero.addAction(Actions.scaleTo(0.0F, 0.0F, 0.3F, Interpolation.fade));
		hero.addAction(Actions.moveTo(tunnel.getX(), tunnel.getY(), 0.3F, Interpolation.fade));
	}

	/* Hero falls into water */
	private void heroInWater(Water water) {
		if (hero.getY() + 20.0F > water.getTop()) {
			return;
		}
		if (hero.dying) {
			return;
		}
		hero.enterWater(water);
		water.splash(hero.position);
	}

	/* Hero eats food */
	private void touchFood(Food food) {
		if (!food.ripe) {
			return;
		}
		food.eat();
		hero.heal(food.healAmount);
		updateHealthBar();
		GameScreen.musicManager.playSound("eat");
	}

	/* Thrown fruit hits an enemy */
	private void fruitHitsEnemy(ThrownFruit fruit, Enemy enemy) {
		enemy.hitByFruit(fruit);
		removeFruit(fruit, true);
	}

	/* Hero stands at a helper */
	private void touchHelper(Entity helper) {
		if (!helper.canTalk() || !helper.isVisible()) { // hidden helpers stay silent
			return;
		}
		activeHelper = helper;
		helper.showTalkButton(hero, talkButton);
		talkButton.setVisible(true);
	}

	/* Hero collects a jewel */
	private void collectJewel(Jewel jewel) {
		removeBody(jewel);
		collectedJewels.add(jewel.type);
		jewelRack.setJewel(jewel.type, true);
		GameScreen.musicManager.playSound("jewel");
		// Picking up a jewel can open the gate once the coin requirement is already met, since
		// that was the missing condition.
		if (coinsCollected >= coinsRequired) {
			finishGate.open();
			Gdx.app.log("Level", "finish gate opened");
		}
	}

	/* Start flying with a batflap */
	private void startFlying(float time) {
		if (flyBar == null) {
			flyBar = new FlyBar();
			addActor(flyBar);
		}
		flyBar.setVisible(true);
		hero.setFlying(true, time);
	}

	/* Add coin */
	private void addCoin(Coin coin) {
		addBody(coin);
		coins.add(coin);
	}

	/* Collect coin */
	protected void collectCoin(Coin coin) {
		removeCoin(coin);
		CoinPickup pickup = coinPool.obtain();
		pickup.setPosition(coin.getX(), coin.getY());
		addBody(pickup);
		coinsCollected++;
		coinLabel.setCount(coinsCollected);
		// Enough coins alone does not open the gate. At least one jewel must be held, either from
		// an earlier run or from this one.
		if (coinsCollected >= coinsRequired && !finishGate.opened) {
			if (savedJewels.size > 0 || collectedJewels.size > 0) {
				finishGate.open();
				Gdx.app.log("Level", "finish gate opened");
			} else {
				finishGate.message.setText("You need a jewel to exit");
				finishGate.showLocked();
			}
		}
		GameScreen.musicManager.playSound("coin");
	}

	/* Hero touches a body */
	private void onHeroCollision(Body body) {
		if (body instanceof Coin) {
			if (!body.hasParent()) return; // the overlap pass took this coin already this frame: count it once
			collectCoin((Coin) body);
			return;
		}
		if (body instanceof Enemy) {
			Enemy enemy = (Enemy) body;
			if (enemy.dead) {
				return;
			}
			if (hero.dying) {
				return;
			}
			// A stomp needs the hero's bottom above the enemy's centre while falling. A
			// stomp-proof enemy touched from above does no damage either way.
			if (hero.getBottom() > enemy.getY()) {

				// stomp the enemy while falling
				if (!enemy.isStompProof() && hero.velocity.y < 0.0F) {
					hero.bounce();
					enemy.squash();
					hero.setY(enemy.getTop() + hero.getHeight() / 2.0F);
					return;
				}
			} else if (!hero.invulnerable && !GameScreen.godMode) {
				enemy.strike();
				hero.touchEnemy(enemy);
				updateHealthBar();
			}
			return;
		}
		if (body instanceof FruitRing) {
			int harvested = ((FruitRing) body).harvest();
			if (harvested > 0) {
				fruitCount += harvested;
				updateFruitMeter();
				FruitLabel label = new FruitLabel(this, harvested);
				label.setPosition(body.getX(), body.getTop());
				addBody(label);
				GameScreen.musicManager.playSound("harvest");
			}
			return;
		}
		if (body instanceof Food) {
			touchFood((Food) body);
			return;
		}
		if (body instanceof Sign) {
			touchSign((Sign) body);
			return;
		}
		if (body instanceof Water) {
			// LavaTile is a kind of Water, so it must be checked before the water case or lava
			// would drown the hero.
			if (body instanceof LavaTile) {
				hurtByLava();
				return;
			}
			heroInWater((Water) body);
			return;
		}
		if (body instanceof Jewel) {
			collectJewel((Jewel) body);
			return;
		}
		if (body == finishGate) {
			if (finishGate.opened) {
				finishLevel();
				return;
			}
			finishGate.showLocked();
			return;
		}
		if (body instanceof Entity) {
			touchHelper((Entity) body);
			return;
		}
		if (body instanceof FireSpawner) {
			hero.touchFire((FireSpawner) body);
			updateHealthBar();
			return;
		}
		if (body instanceof Tunnel) {
			if (hero.dying) {
				return;
			}
			enterTunnel((Tunnel) body);
			return;
		}
		if (body instanceof BatflapHolder) {
			if (hero.canGlide) {
				BatflapHolder bat = (BatflapHolder) body;
				if (bat.available) {
					bat.take();
					startFlying(bat.flyTime);
				}
			}
			return;
		}
		if (body instanceof Switch) {
			((Switch) body).toggle();
			return;
		}
		if (body instanceof FruitEnemy) {
			if (hero.dying) {
				return;
			}
			if (hero.invulnerable) {
				return;
			}
			FruitEnemy projectile = (FruitEnemy) body;
			removeEnemyFruit(projectile, true);
			hero.hitByProjectile(projectile);
			updateHealthBar();
		}
	}

	/* Handle collisions between bodies */
	@Override
	public void separate(Body first, Body second, float delta) {
		// Any pair that includes the hero is handled here and nothing else is checked.
		if (first == hero) {
			onHeroCollision(second);
			return;
		}
		if (second == hero) {
			onHeroCollision(first);
			return;
		}
		// Pairs are not ordered, so each enemy interaction is checked with the enemy first and
		// then with the enemy second.
		boolean firstIsEnemy = first instanceof Enemy;
		if (firstIsEnemy) {
			if (second instanceof ThrownFruit) {
				fruitHitsEnemy((ThrownFruit) second, (Enemy) first);
				return;
			}
			if (second instanceof LavaTile) { // lava burns: handled below, with the enemy second
				separate(second, first, delta);
				return;
			}
			if (second instanceof Water) {
				enemyInWater((Enemy) first, (Water) second);
				return;
			}
			if (second instanceof Enemy) {
				bounceEnemies((Enemy) first, (Enemy) second);
				return;
			}
			if (second instanceof FireSpawner) {
				enemyInFire((Enemy) first, (FireSpawner) second);
				return;
			}
			if (second instanceof Tunnel) {
				enemyEnterTunnel((Enemy) first, (Tunnel) second);
				return;
			}
		}
		if (second instanceof Enemy) {
			if (first instanceof ThrownFruit) {
				fruitHitsEnemy((ThrownFruit) first, (Enemy) second);
				return;
			}
			if (first instanceof Water) {
				if (first instanceof LavaTile) {
					Enemy enemy = (Enemy) second;
					if (!enemy.dead) {
						enemy.burn();
						enemy.setVelocityX(0.0F);
						for (int i = 4; i > 0; i--) {
							Smoke sparkle = sparklePool.obtain();
							sparkle.setKind(2);
							addBody(sparkle);
							sparkle.setPosition(enemy.getX(), enemy.getY());
							sparkle.moveBy((float) Math.random() * 40.0F - 20.0F, (float) Math.random() * 40.0F - 20.0F);
						}
					}
					return;
				}
				enemyInWater((Enemy) second, (Water) first);
				return;
			}
			// Both bodies are enemies but the first test missed them, so they are bounced with the
			// order swapped.
			if (firstIsEnemy) {
				bounceEnemies((Enemy) second, (Enemy) first);
				return;
			}
			if (first instanceof FireSpawner) {
				enemyInFire((Enemy) second, (FireSpawner) first);
				return;
			}
			if (first instanceof Tunnel) {
				enemyEnterTunnel((Enemy) second, (Tunnel) first);
			}
		}
	}

}
