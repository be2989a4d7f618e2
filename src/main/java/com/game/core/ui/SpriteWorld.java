package com.game.core.ui;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class SpriteWorld extends Image {

	private MapLayer layer;
	private OrthographicCamera camera;
	private OrthogonalTiledMapRenderer renderer;
	private int[] layerIndices;

	public SpriteWorld(OrthographicCamera camera, TiledMap map, int layerIndex, Batch batch) {

		int[] ids = new int[1];
		ids[0] = layerIndex;

		// layer may be null, and getObjects then returns null.
		layer = map.getLayers().get(layerIndex);
		this.camera = camera;
		this.layerIndices = ids;
		renderer = new OrthogonalTiledMapRenderer(map, batch);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		batch.end();

		// The camera view is set before the layer is rendered, all between the end and begin of
		// batch.
		renderer.setView(camera);
		renderer.render(layerIndices);

		batch.begin();

	}

	public final MapObjects getObjects(){
		if (layer == null) return null;
		MapObjects objects = layer.getObjects();
		// An empty layer also returns null, so callers only check for null.
		if (objects.getCount() == 0) return null;

		return objects;
	}

}
