package com.game.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Pushes dynamic bodies out of walls in small steps against their velocity.
 */
public final class BodyMover {
    SteeringWorld world;
    public Array<Body> bodies;
    Array<Boolean> staticFlags;
    public Array<Body> removed;
    private float stepSize;
    private Vector2 step;
    private Vector2 savedPos;
    Vector2 scratchA;
    Vector2 scratchB;
    Vector2 scratch;

    public BodyMover (SteeringWorld world) {
        stepSize = 8;
        step = new Vector2();
        savedPos = new Vector2();
        scratchA = new Vector2();
        scratchB = new Vector2();
        scratch = new Vector2();
        this.world = world;
        bodies = new Array<Body>();
        staticFlags = new Array<Boolean>();
        removed = new Array<Body>();
    }

    /**
     * Edge 0 compares tops, 1 rights, 2 bottoms and 3 lefts; edges closer than 2 units count as
     * aligned.
     */
    static boolean isAlignedOnAxis(Body first, Body second, int edge) {
        if (edge == 0) {
            float axisOne = first.getTop();
            float axisTwo = second.getTop();
            float difference = axisOne - axisTwo;

            if ((difference >= 0 && difference < 2) || (difference <= 0 && difference > -2)) {
                return true;
            }
        } else if (edge == 2) {
            float axisOne = first.getBottom();
            float axisTwo = second.getBottom();
            float difference = axisOne - axisTwo;

            if ((difference >= 0 && difference < 2) || (difference <= 0 && difference > -2)) {
                return true;
            }
        } else if (edge == 3) {
            float axisOne = first.getLeft();
            float axisTwo = second.getLeft();
            float difference = axisOne - axisTwo;

            if ((difference >= 0 && difference < 2) || (difference <= 0 && difference > -2)) {
                return true;
            }
        } else if (edge == 1) {
            float axisOne = first.getRight();
            float axisTwo = second.getRight();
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
        this.savedPos.set(dynamic.position);

        // First, backUp by velocity, inverse of velocity
        this.step.set(dynamic.velocity);
        this.step.scl(-1);

        // Normalize, then scale by the step size and delta
        this.step.nor().scl(this.stepSize*delta);
        // A body at rest, or a zero delta, gives no step to back up along; it is pushed up instead.
        if (this.step.isZero()) this.step.set(0, 1);

        float pushX = 0;
        float pushY = 0;
        // While this step is intersecting, keep applying the step
        while (wall.overlaps(dynamic)) {
            dynamic.moveBy(step);

            pushX += this.step.x;
            pushY += this.step.y;
        }

        // Probe one step back along y, then restore the position
        dynamic.setY(dynamic.getY() - this.step.y);
        boolean verticalCollide = wall.overlaps(dynamic);
        dynamic.setY(dynamic.getY() + this.step.y);

        if (verticalCollide) {
            // Only the vertical push is kept; the horizontal push is undone before the vertical
            // velocity is reflected and scaled by bounciness.
            dynamic.setX(dynamic.getX() - pushX);

            // Rebound player
            dynamic.setVelocityY(-dynamic.velocity.y*dynamic.bounciness);

            // A positive y push makes the wall the body's parent.
            if (step.y > 0) {
                dynamic.setParent(wall);
            }
        } else {
            // Only the horizontal push is kept and horizontal velocity is reflected.
            dynamic.setY(dynamic.getY() - pushY);

            // Rebound player
            dynamic.setVelocityX(-dynamic.velocity.x*dynamic.bounciness);
        }

        return verticalCollide;
    }

    /**
     * True if any body in the mover's list contains the point.
     */
    public final boolean isPointInside (Vector2 point) {
        for (int i=0;i<bodies.size;i++) {
            if (bodies.get(i).containsPoint(point)) {
                return true;
            }
        }
        return false;
    }

}
