package com.game.actor;

public final class PulsingFireSpawner extends FireSpawner {
    private float onDuration = 4;
    private float offDuration = 2;
    /**
     * Full cycle length is 6: burning for the first 4 seconds of the countdown, out for the
     * last 2.
     */
    private float cycleTimer = onDuration + offDuration;

    public PulsingFireSpawner(float width, float height) {
        super(width, height);
        // Random start phase so several spawners do not pulse in step.
        cycleTimer *= Math.random();
    }

    @Override
    public void update(float delta) {
        cycleTimer -= delta;
        // Burning while the remaining time exceeds the off duration.
        burning = cycleTimer > offDuration;
        if(cycleTimer < 0) {
            cycleTimer = onDuration + offDuration;
        }
        super.update(delta);
    }
}
