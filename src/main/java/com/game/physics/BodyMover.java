package com.game.physics;

import com.badlogic.gdx.math.n;

/**
 * Pushes dynamic bodies out of walls in small steps against their velocity.
 */
public final class BodyMover {
    SteeringWorld world;
    com.badlogic.gdx.utils.a_2<Body> bodies;
    com.badlogic.gdx.utils.a_2<Boolean> flags;
    public com.badlogic.gdx.utils.a_2<Body> pending;
    private float stepSize;
    private n step;
    private n savedPos;
    n scratchA;
    n scratchB;
    n scratchC;

    public BodyMover (SteeringWorld world) {
        stepSize = 8;
        step = new n();
        savedPos = new n();
        scratchA = new n();
        scratchB = new n();
        scratchC = new n();
        this.world = world;
        bodies = new com.badlogic.gdx.utils.a_2<Body>();
        flags = new com.badlogic.gdx.utils.a_2<Boolean>();
        pending = new com.badlogic.gdx.utils.a_2<Body>();
    }

    /**
     * Index 0 compares tops, 1 rights, 2 bottoms and 3 lefts; edges closer than 2 units count as
     * aligned.
     */
    static boolean isAlignedOnAxis(Body dynamic, Body wall, int index) {
        if (index == 0) {
            float axisOne = dynamic.getTop();
            float axisTwo = wall.getTop();
            float difference = axisOne - axisTwo;

            if ((difference >= 0 && difference < 2) || (difference <= 0 && difference > -2)) {
                return true;
            }
        } else if (index == 2) {
            float axisOne = dynamic.getBottom();
            float axisTwo = wall.getBottom();
            float difference = axisOne - axisTwo;

            if ((difference >= 0 && difference < 2) || (difference <= 0 && difference > -2)) {
                return true;
            }
        } else if (index == 3) {
            float axisOne = dynamic.getLeft();
            float axisTwo = wall.getLeft();
            float difference = axisOne - axisTwo;

            if ((difference >= 0 && difference < 2) || (difference <= 0 && difference > -2)) {
                return true;
            }
        } else if (index == 1) {
            float axisOne = dynamic.getRight();
            float axisTwo = wall.getRight();
            float difference = axisOne - axisTwo;

            if ((difference >= 0 && difference < 2) || (difference <= 0 && difference > -2)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns true when the contact is resolved as vertical, false when it is horizontal.
     */
    final boolean resolveSlide(Body dynamic, Body wall, float delta) {
        // Save for comparison
        this.savedPos.a(dynamic.position);

        // First, backUp by velocity, inverse of velocity
        this.step.a(dynamic.velocity);
        this.step.a(-1);

        // Normalize, then scale by the step size and delta
        this.step.b().a(this.stepSize*delta);

        float xPositive = 0;
        float yPositive = 0;
        // While this step is intersecting, keep applying the step
        while (wall.overlaps(dynamic)) {
            dynamic.moveBy(step);

            xPositive += this.step.d;
            yPositive += this.step.e;
        }

        // Probe one step back along y, then restore the position
        dynamic.setY(dynamic.y - this.step.e);
        boolean verticalCollide = wall.overlaps(dynamic);
        dynamic.setY(dynamic.y + this.step.e);

        if (verticalCollide) {
            // Only the vertical push is kept; the horizontal push is undone before the vertical
            // velocity is reflected and scaled by bounciness.
            dynamic.setX(dynamic.x - xPositive);

            // Rebound player
            dynamic.setVelocityY(-dynamic.velocity.e*dynamic.bounciness);

            // A positive y push makes the wall the body's parent.
            if (step.e > 0) {
                dynamic.setParent(wall);
            }
        } else {
            // Only the horizontal push is kept and horizontal velocity is reflected.
            dynamic.setY(dynamic.y - yPositive);

            // Rebound player
            dynamic.setVelocityX(-dynamic.velocity.d*dynamic.bounciness);
        }

        return verticalCollide;
    }

    /**
     * True if any body in the mover's list contains the point.
     */
    public final boolean isPointInside (n point) {
        for (int i=0;i<bodies.b;i++) {
            if (bodies.a(i).containsPoint(point)) {
                return true;
            }
        }
        return false;
    }

}
