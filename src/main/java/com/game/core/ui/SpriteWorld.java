package com.game.core.ui;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class SpriteWorld extends Image {

	private MapLayer graph;
	private OrthographicCamera batch;
	private OrthogonalTiledMapRenderer sprite;
	private int[] frameIds;

	public SpriteWorld(OrthographicCamera batch, TiledMap model, int type, Batch bodyRegion) {

		int[] ids = new int[1];
		ids[0] = type;

		// graph may be null, and getObjects then returns null.
		graph = model.getLayers().get(type);
		this.batch = batch;
		this.frameIds = ids;
		sprite = new OrthogonalTiledMapRenderer(model, bodyRegion);
	}

	@Override
	public final void draw(Batch sprites, float delta) {
		sprites.end();

		// The drawing batch is set before the frame ids are rendered, all between the begin and
		// end of sprites.
		sprite.setView(batch);
		sprite.render(frameIds);

		sprites.begin();

	}

	public final MapObjects getObjects(){
		if (graph == null) return null;
		MapObjects path = graph.getObjects();
		// An empty path also returns null, so callers only check for null.
		if (path.getCount() == 0) return null;

		return path;
	}

}
