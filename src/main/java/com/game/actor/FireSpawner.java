/*
 * A pinned width-by-height area that emits rising fire particles in a child group drawn at its
 * position. On each update while burning, it relaunches every particle with no running action from
 * a random spot along its bottom edge toward a random point near the top, then advances all
 * particle actions. Subclasses switch the protected burning flag.
 */
package com.game.actor;

import com.game.physics.Body;

public class FireSpawner extends Body {
    private com.badlogic.gdx.utils.Array<FireParticle> particles;
    private com.badlogic.gdx.scenes.scene2d.Group fires = new com.badlogic.gdx.scenes.scene2d.Group();

    protected boolean burning = true;
    public float period;

    public FireSpawner(float width, float height) {
        dynamic = true;
        pinned = true;
        setSize(width, height);

        particles = new com.badlogic.gdx.utils.Array<FireParticle>();
        // One particle per 1200 square units, truncated: 64 by 64 is 4096, which gives 3
        // particles, and an area under 1200 gives none.
        int particleCount = (int) (width * height / 1200);
        while (particleCount-- > 0) {
            FireParticle particle = new FireParticle();
            particles.add(particle);
            fires.addActor(particle);
        }
        restartParticles();

        period = 4;
    }

    // restarts every particle whose previous flight has finished
    private void restartParticles() {
        for (int i = 0; i < particles.size; i++) {
            FireParticle particle = particles.get(i);
            if(!particle.hasActions()) {
                // The start x spans the full width, and y is within 6 units above the bottom edge
                // at minus half the height.
                particle.setPosition(-getWidth()/2f + (float) Math.random() * getWidth(), -getHeight()/2f + (float) Math.random() * 6f);
                // The target x is within 15 of the centre and y is 0.35 to 0.6 of the height (half
                // height times 0.7 to 1.2), reached over 0.3 to 0.6 seconds; when the move ends,
                // hasActions turns false and the particle is relaunched.
                particle.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(
                        (float) (Math.random() * 30 - 15),
                        getHeight()/2f * ((float) Math.random() * 0.5f + 0.7f),
                        (float) (Math.random() * 0.3f + 0.3f),
                        null
                ));

                // Random scale between 0.3 and 4.3.
                particle.setScale((float) (Math.random() * 4 + 0.3f));

                particle.startBurning();
            }
        }
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float delta) {
        super.draw(batch, delta);
        // Particles are not drawn while the body is culled, but update still advances them.
        if(culled) {
            return;
        }
        fires.setPosition(getX(), getY());
        fires.draw(batch, delta);
    }

    public boolean isBurning() {
        return burning;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if(burning) {
            // Unlit spawners stop restarting particles but still advance the running ones, so
            // flames die out instead of vanishing.
            restartParticles();
        }
        // act drives the moveTo actions and removes finished ones, which is how restartParticles
        // finds particles to reuse.
        fires.act(delta);
    }
}
