package com.game.actor;

import com.game.physics.Body;

public class FireSpawner extends Body {
    private com.badlogic.gdx.utils.a_2<FireParticle> particles;
    private com.badlogic.gdx.f.a.e fires = new com.badlogic.gdx.f.a.e();

    protected boolean active = true;
    public float period;

    public FireSpawner(float width, float height) {
        dynamic = true;
        pinned = true;
        c(width, height);

        particles = new com.badlogic.gdx.utils.a_2<FireParticle>();
        // One particle per 1200 square units of area, e.g. 60 by 40 gives 2 particles; a small
        // area gives none.
        int particleCount = (int) (width * height / 1200);
        while (particleCount-- > 0) {
            FireParticle particle = new FireParticle();
            particles.a(particle);
            fires.b(particle);
        }
        updateBounds();

        period = 4;
    }

    // restarts every particle whose previous flight has finished
    private void updateBounds() {
        for (int i = 0; i < particles.b; i++) {
            FireParticle particle = particles.a(i);
            // A particle with no pending actions has finished its flight and can be reused.
            if(particle.e_3.b == 0) {
                // Starts at a random x across the full width and within 6 units of the bottom
                // edge.
                particle.a(-k_2/2f + (float) Math.random() * k_2, -l_2/2f + (float) Math.random() * 6f);
                particle.a(com.badlogic.gdx.f.a.a.a_2.a(
                        (float) (Math.random() * 30 - 15),
                        l_2/2f * ((float) Math.random() * 0.5f + 0.7f),
                        (float) (Math.random() * 0.3f + 0.3f),
                        null
                ));

                // Random rotation between 0.3 and 4.3.
                particle.h((float) (Math.random() * 4 + 0.3f));

                particle.startBurning();
            }
        }
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float delta) {
        super.a(batch, delta);
        if(blocked) {
            return;
        }
        fires.a(i_3, j);
        fires.a(batch, delta);
    }

    public boolean buildTexture() {
        return active;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if(active) {
            // Inactive spawners stop restarting particles but still advance the running ones, so
            // flames die out instead of vanishing.
            updateBounds();
        }
        fires.a(delta);
    }
}
