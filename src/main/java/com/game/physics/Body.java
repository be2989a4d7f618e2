package com.game.physics;

import com.game.engine.CoinAd;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.h;
import com.badlogic.gdx.math.m;
import com.badlogic.gdx.math.n;

/**
 * Extends CoinAd to
 * add velocity and collision.
 *
 */
public class Body extends CoinAd {
    /**
     * Stays null unless assigned elsewhere; update() skips the nearby-body refresh while it is
     * null.
     */
    private SteeringWorld world;
    private com.badlogic.gdx.graphics.n varibleDrawTexture;
    public float bounciness;
    public float airFriction;
    public float groundFriction;
    public boolean hidden;
    public boolean frozen;
    protected boolean blocked;

    /**
     * When true, draw() neither computes nor honours the terrain-mask blocking test.
     */
    protected boolean skipTerrainCheck;

    public float spinDamping;

    protected boolean grounded;

    public float width;
    public float height;
    public float radius;
    public n force;

    public n velocity;
    public n position;
    protected float rotationSpeed;
    protected n displacement;
    public boolean pinned;

    public boolean dynamic;
    /**
     * Seconds during which isOnGround() reports false even if grounded is set; counts down only in
     * update() while grounded.
     */
    private float cooldown;
    /**
     * Negative limit on downward speed; zero or positive disables it.
     */
    protected float minSpeedY;
    /**
     * Symmetric cap on vertical speed; zero disables it.
     */
    protected float maxSpeedY;
    /**
     * Symmetric cap on horizontal speed; zero disables it.
     */
    protected float maxSpeedX;

    protected float speedScale;
    protected float scaleFactor;
    protected Body parent;
    /**
     * Only with this set and a parent present does update() add the parent's motion.
     */
    protected boolean carriedByParent;
    protected String anchor;
    protected String shape;
    protected m bounds;
    protected boolean marked;

    /**
     * Reused buffer for intermediate results so update() and addImpulse() allocate nothing per
     * call.
     */
    private n scratch;
    public float originX;

    public float skinWidth;
    public com.badlogic.gdx.utils.a_2<Body> nearbyBodies;
    /**
     * Starts far from any real position, so the first update() with a world always triggers a
     * nearby-body scan.
     */
    public n lastCheckPos;
    /**
     * A body must move more than this on either axis since the last scan before the nearby list is
     * rebuilt.
     */
    private float wakeDistance;

    /**
     * Defaults to a grounded 32x32 box anchored at its centre; setSize runs last so the bounds
     * match these values.
     */
    public Body() {
        super();
        grounded = true;
        width = 32;
        height = 32;
        radius = 32;
        pinned = false;
        dynamic = false;
        hidden = false;
        cooldown = 0;
        bounciness = .5f;
        airFriction = .5f;
        groundFriction = .1f;
        spinDamping = .5f;

        speedScale = 1;
        maxSpeedX = 0;
        maxSpeedY = 0;
        minSpeedY = 0;
        scaleFactor = 1;
        carriedByParent = false;
        anchor = "centercenter";
        shape = "box";
        marked = false;

        scratch = new n();

        originX = 0;
        skinWidth = 0;
        nearbyBodies = new com.badlogic.gdx.utils.a_2<Body>();
        lastCheckPos = new n(-99999, -99999);
        wakeDistance = 200;

        force = new n();
        velocity = new n();
        position = new n(0,0);
        displacement = new n();

        setSize(width, height);
    }

    /**
     * Debug-only outline texture sized from the current shape; a circle of radius 16 gives a 32x32
     * image.
     */
    private void buildTexture() {
        l pixmap = null;
        if (shape == "box") {
            pixmap = new l((int)width, (int)height, l.b_2.RGBA8888);
            pixmap.a(1.0F);
            pixmap.a((int)width, (int)height);
        }

        if (shape == "circle") {
            pixmap = new l((int) radius * 2, (int) radius * 2, l.b_2.RGBA8888);
            pixmap.a(1.0F);
            pixmap.a((int) radius, (int) radius, (int) radius);
        }

        varibleDrawTexture = new com.badlogic.gdx.graphics.n(pixmap);
        // The image is released once the texture is built from it.
        pixmap.c();
    }

    /**
     * Boxes read the cached bounds, circles derive the edge from the centre, and any other shape
     * falls back to x.
     */
    public final float getLeft() {

        if (shape == "box") {
            return bounds.c;
        }

        if (shape == "circle") {
            return x - radius;
        }

        return x;

    }

    @Override
    public final float getTop() {
        if (shape == "box") {
            return bounds.d + bounds.f;
        }

        if (shape == "circle") {
            return y + radius;
        }

        return super.getTop();
    }

    @Override
    public final float getRight() {
        if (shape == "box") {
            return bounds.c + bounds.e;
        }

        if (shape == "circle") {
            return x + radius;
        }

        return super.getRight();
    }

    public final float getBottom() {

        if (shape == "box") {
            return bounds.d;
        }

        if (shape == "circle") {
            return y - radius;
        }

        return y;

    }


    public void onCollision(Body body) {
        // hook for subclasses
    }



    /**
     * A frozen body is always treated as blocked and never drawn.
     */
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {

        if (frozen == true) {
            blocked = true;
            return;
        }

        // Check blocked
        if (!skipTerrainCheck) {
            if (sprite != null) {
                // Get the terrain mask
                com.badlogic.gdx.math.d_2 triMask = sprite.screen.level.terrainMask;
                // Reset before the scan so a body that has left the masked area becomes visible
                // again.
                blocked = false;

                // Get the points we care about
                float cX = x;
                float cY = y;

                // Corners of the box grown by skinWidth around the centre; width 32 with skinWidth
                // 4 puts each side 18 from x.
                float minX = cX + (width + skinWidth) / 2;
                float maxX = cX - (width + skinWidth) / 2;
                float minY = cY + (height + skinWidth) / 2;
                float maxY = cY - (height + skinWidth) / 2;

                // Loop through triangles to check against mask
                for (int i=0, n=triMask.c.length; i<n; i++) {

                    // Blocked once all four corners match against one triangle
                    if ((triMask.c[i].a(minX, minY) == h.a_2.b && triMask.c[i].a(minX, minY) == h.a_2.b) &&
                            (triMask.c[i].a(minX, maxY) == h.a_2.b && triMask.c[i].a(minX, maxY) == h.a_2.b) &&
                            (triMask.c[i].a(maxX, minY) == h.a_2.b && triMask.c[i].a(maxX, minY) == h.a_2.b) &&
                            (triMask.c[i].a(maxX, maxY) == h.a_2.b && triMask.c[i].a(maxX, maxY) == h.a_2.b)) {

                        // One triangle holding all four corners is enough; later triangles are not
                        // tested.
                        blocked = true;
                        break;
                    }


                } // Check each triangle

            }
        }

        if (!skipTerrainCheck) {
            // A blocked body skips both its normal and its debug drawing.
            if (blocked) {

                return;
            }
        }

        super.draw(batch, parentAlpha);

        if (SteeringWorld.debugMode) {
            // The debug outline uses the actor colour with its alpha scaled by the parent's alpha.
            batch.a(color.I, color.J, color.K, color.L * parentAlpha);

            if (shape == "box") {
                batch.a(varibleDrawTexture, x - width / 2, y -  height / 2);
                return;
            }

            if (shape == "circle") {
                batch.a(varibleDrawTexture, x - radius, y -  radius);
            }
        }

    }

    /**
     * Every position setter also writes the position field and refreshes bounds, so the two stay
     * in step.
     */
    @Override
    public final void setPosition(float x, float y) {
        super.setPosition(x, y);
        position.d = x;
        position.e = y;
        updateBounds();
    }

    @Override
    public final void setX(float x) {
        super.setX(x);
        position.d = x;
        updateBounds();
    }

    @Override
    public final void translate(float dx, float dy) {
        super.translate(dx, dy);
        position.d += dx;
        position.e += dy;
        updateBounds();
    }

    @Override
    public final void setY(float y) {
        super.setY(y);
        position.e = y;
        updateBounds();
    }

    /**
     * The bounds rectangle is rebuilt only for boxes; circles keep whatever bounds they had.
     */
    @Override
    public final void setSize(float width, float height) {
        super.setSize(width, height);
        this.width = width;
        this.height = height;

        if (shape == "box") {
            bounds = new m(0, 0, width, height);
            if (anchor == "centercenter") {
                bounds.c = x - this.width / 2;
                bounds.d = y - this.height / 2;
            } else if (anchor == "centerbottom") {
                bounds.c = x - width / 2;
                bounds.d = y - height;
            }

        }

        // In debug mode the outline texture is rebuilt at the new size.
        if (SteeringWorld.debugMode) {
            buildTexture();
        }

    }

    @Override
    public final void setWidth(float width) {
        super.setWidth(width);
        setSize(width, height);
    }

    @Override
    public final void setHeight(float height) {
        super.setHeight(height);
        setSize(width, height);
    }

    public final void setParent(Body parent) {
        this.parent = parent;
    }

    public void onUpdate() {

    }


    /**
     * Clamps the circle centre onto the box to find the nearest box point, then compares squared
     * distances to avoid a square root.
     */
    private static boolean boxIntersectsCircle(Body a, Body b) {
        float closestX = b.x;
        float closestY = b.y;

        if (b.x < a.bounds.c) {
            closestX = a.bounds.c;
        } else if (b.x > a.bounds.c + a.bounds.e) {
            closestX = a.bounds.c + a.bounds.e;
        }

        if (b.y > a.bounds.d + a.bounds.f) {
            closestY = a.bounds.d + a.bounds.f;
        } else if (b.y < a.bounds.d) {
            closestY = a.bounds.d;
        }

        return SteeringWorld.distanceSquared(closestX, closestY, b.x, b.y) < b.radius * b.radius;
    }

    /**
     * Only box bodies keep bounds in step with position.
     */
    private void updateBounds() {
        if (shape != "box") {
            return;
        }

        if (anchor == "centercenter") {
            bounds.c = x - this.width / 2;
            bounds.d = y - this.height / 2;
        } else if (anchor == "centerbottom") {
            bounds.c = x - width / 2;
            bounds.d = y;
        }
    }

    /**
     * Keeps bodies whose edges lie within wakeDistance + 1 of this body's origin on both axes;
     * this body itself can be included.
     */
    private void findNearbyBodies() {
        SteeringWorld world = this.world;
        float wakeDistance = this.wakeDistance;
        com.badlogic.gdx.utils.a_2<Body> nearbyBodies = this.nearbyBodies;
        nearbyBodies.d();
        com.badlogic.gdx.utils.a_2 bodies = world.navigator.bodies;
        for (int i2 = 0, n2 = bodies.b; i2 < n2; i2++) {
            Body body2 = (Body) bodies.a(i2);
            if (body2.getLeft() - x > wakeDistance + 1) {
                continue;
            }
            if (x - body2.getRight() > wakeDistance + 1) {
                continue;
            }
            if (y - body2.getBottom() > wakeDistance + 1) {
                continue;
            }
            if (body2.getTop() - y > wakeDistance + 1) {
                continue;
            }
            nearbyBodies.a(body2);
        }
        // Records where the scan happened so update() can measure movement since then.
        lastCheckPos.a(this.position);
    }

    /**
     * Order matters: forces feed velocity, friction damps it, speed limits clamp the step, the
     * parent's motion is added, and only then is the body moved.
     */
    public void update(float delta) {

        // Refresh the nearby list once the body has moved far enough
        if (world != null && !pinned) {
            // A move beyond wakeDistance in any direction since the last scan triggers a rescan.
            if (x - lastCheckPos.d > wakeDistance
                    || x - lastCheckPos.d < -wakeDistance
                    || y - lastCheckPos.e < -wakeDistance
                    || y - lastCheckPos.e > wakeDistance) {
                findNearbyBodies();
            }
        }

        // Apply forces to velocity
        scratch.a(force);
        velocity.b(scratch);

        // Friction damps only horizontal velocity; vertical velocity is left to forces and limits.
        if (grounded == false) {
            // Apply air friction
            velocity.d *= (1 - airFriction);
        } else {
            // Apply ground friction
            velocity.d *= (1 - groundFriction);

            // Count down the time during which the body is not treated as grounded
            if (cooldown > 0) {
                cooldown -= delta;
            }
        }

        // Update displacement
        scratch.a(velocity).a(delta);
        displacement.a(scratch);


        // Apply Min Speed
        if (velocity.e < 0 && minSpeedY < 0) {
            // Clamps the downward step; with minSpeedY -100 and delta 0.1, a step below -10
            // becomes -10.
            if (displacement.e < 0 && displacement.e < minSpeedY*delta) {
                displacement.e = minSpeedY*delta;
                velocity.e = minSpeedY;
            }
        }

        // Apply Max Speed Y
        if (maxSpeedY != 0) {
            // Clamping also rewrites velocity, so the cap still holds next frame.
            if (displacement.e > 0 && displacement.e > maxSpeedY*delta) {
                displacement.e = maxSpeedY*delta;
                velocity.e = maxSpeedY;
            } else if (displacement.e < 0 && displacement.e < -maxSpeedY*delta) {
                displacement.e = -maxSpeedY*delta;
                velocity.e = -maxSpeedY;
            }
        }

        // Apply Max Speed X
        if (maxSpeedX != 0) {
            if (displacement.d > 0 && displacement.d > maxSpeedX*delta) {
                displacement.d = maxSpeedX*delta;
                velocity.d = maxSpeedX;
            } else if (displacement.d < 0 && displacement.d < -maxSpeedX*delta) {
                displacement.d = -maxSpeedX*delta;
                velocity.d = -maxSpeedX;
            }
        }

        // Stick children to a parent
        if (parent != null && carriedByParent && isOnGround() == false) {
            scratch.a(parent.velocity).a(delta);
            displacement.b(scratch);
        }

        // Move the body according to displacement
        position.b(displacement);
        // Routed through the setters so the actor, the position field and the bounds agree.
        setX(position.d);
        setY(position.e);

        // Update rotation
        float rotation = this.rotationSpeed * delta;
        if (rotation != 0) {
            this.rotation += rotation;
        }
        // Spin decays every frame; a damping of 0.5 halves the rotation speed each update.
        rotationSpeed *= (1 - spinDamping);

        updateBounds();

    }

    /**
     * Switches the body to a circle whose actor size is the diameter.
     */
    public final void setRadius(float radius) {
        this.radius = radius;
        shape = "circle";
        super.setWidth(radius*2);
        super.setHeight(radius*2);

        // If debug mode we need a new texture
        if (SteeringWorld.debugMode) {
            buildTexture();
        }
    }

    /**
     * Only reacts when the obstacle's top is within 5 units of this body's bottom; it then starts
     * a 0.25 s cooldown unless the facing side edges are within 2 units.
     */
    public void bounceOff(Body obstacle) {
        float collisionSide;
        float playerSurface = getBottom();

        // If the obstacle's top is near our bottom
        if (obstacle.getTop() < playerSurface + 5) {

            float hatCenter = x;

            // If we bounce from the left side
            if (hatCenter > obstacle.x) {
                float playerCollisionSide = getLeft();
                float hatCollisionSide = obstacle.getRight();

                collisionSide = playerCollisionSide - hatCollisionSide;
                // Side edges nearly touching: no cooldown
                if (collisionSide > 0) {
                    if (collisionSide < 2) {
                        return;
                    }
                }
                if (collisionSide < 0) {
                    if (collisionSide > -2) {
                        return;
                    }
                }

                cooldown = .25f;
            }

            // If we bounce from the right side
            if (hatCenter <= obstacle.x) {
                float playerCollisionSide = getRight();
                float hatCollisionSide = obstacle.getLeft();

                collisionSide = hatCollisionSide - playerCollisionSide;
                // Side edges nearly touching: no cooldown
                if (collisionSide > 0) {
                    if (collisionSide < 2) {
                        return;
                    }
                }
                if (collisionSide < 0) {
                    if (collisionSide > -2) {
                        return;
                    }
                }

                cooldown = .25f;
            }

        }

    }

    public final void setRotationSpeed(float speed) {
        rotationSpeed = speed;
    }

    public final void setVelocityX(float x) {
        velocity.d = x;
    }

    /**
     * Any upward velocity cancels the cooldown at once.
     */
    public final void setVelocityY(float y) {
        velocity.e = y;
        if (y > 0) {
            cooldown = 0;
        }
    }

    /**
     * Direction is in degrees; 90 with magnitude 10 gives a velocity of about (0, 10).
     */
    public final void setVelocityPolar(float magnitude, float direction) {
        velocity.d = (float) (Math.cos(direction * 3.1416 / 180.0) * magnitude);
        velocity.e = (float) (magnitude * Math.sin(direction * 3.1416 / 180.0));
    }

    /**
     * The impulse is scaled by speedScale before it is added to velocity.
     */
    public final void addImpulse(n impulse) {
        scratch.a(impulse).a(speedScale);
        velocity.b(scratch);
    }

    public final void moveBy(n offset) {
        setX(x + offset.d);
        setY(y + offset.e);
    }

    /**
     * Box-box uses the rectangles; circle-circle compares squared centre distance with the squared
     * radius sum; polygon tests are handed to the other body.
     */
    public final boolean overlaps(Body other) {

        // quick AABB check
        if (this.shape == "box" && other.shape == "box") {

            if (bounds.a(other.bounds)) {
                return true;
            }


        } else if (this.shape == "circle" && other.shape == "circle") {
            float distSquared = SteeringWorld.distanceSquared(this.x, this.y, other.x, other.y);

            return (radius + other.radius) * (radius + other.radius) > distSquared;
        } else if (this.shape == "box" && other.shape == "circle") {

            return boxIntersectsCircle(this, other);

        } else if (this.shape == "circle" && other.shape == "box") {
            return boxIntersectsCircle(other, this);

        } else if (other.shape == "polygon") {

            return other.overlaps(this);
        }

        return false;
    }

    /**
     * Box edges count as inside; for a circle the boundary itself is outside.
     */
    public final Boolean containsPoint(n point) {

        if (shape == "box") {
            m bounds = this.bounds;
            float pointX = point.d;
            float pointY = point.e;
            return bounds.c <= pointX && bounds.c + bounds.e >= pointX
                    && bounds.d <= pointY && bounds.d + bounds.f >= pointY;
        }

        if (shape == "circle") {
            return SteeringWorld.distanceSquared(position, point) < radius * radius;
        }

        return false;
    }

    public final void resetVelocity() {
        setVelocityX(0);
        setVelocityY(0);
    }

    /**
     * A running cooldown overrides grounded.
     */
    public final boolean isOnGround() {
        if (cooldown > 0) {
            return false;
        }

        return grounded;
    }

    public final void land() {
        this.grounded = true;
    }

}
