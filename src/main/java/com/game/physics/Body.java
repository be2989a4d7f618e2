/*
 * Body is a scene actor that adds velocity, force, friction, speed caps and box or circle
 * collision shapes to its parent class. update() works in a fixed order each frame: it refreshes
 * nearby bodies, adds force to velocity, applies friction, builds a displacement, clamps it to the
 * speed caps, adds the parent's motion, and then moves the actor. Every position setter mirrors
 * the actor coordinates into position and re-anchors bounds, so bounds must already exist for box
 * shapes; the constructor creates them through setSize. bounceOff starts a short cooldown that
 * isAirborne() reads, and isAirborne() in turn decides whether update() carries the body along
 * with its parent.
 */
package com.game.physics;

import com.game.core.CoinAd;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Extends CoinAd to
 * add velocity and collision.
 *
 */
public class Body extends CoinAd {
    /**
     * Set by SteeringWorld.addBody; update() skips the nearby-body refresh while it is null.
     */
    SteeringWorld world;
    /**
     * Built only while SteeringWorld.debugMode is set, as a black outline of the box or circle
     * that draw() paints over the actor.
     */
    private Texture debugTexture;
    public float bounciness;
    public float airFriction;
    public float groundFriction;
    public boolean hidden;
    public boolean frozen;
    /**
     * SteeringWorld skips inactive bodies altogether.
     */
    public boolean active;
    /**
     * Written by draw() on every frame that runs the view test, and forced true while frozen.
     */
    protected boolean culled;

    /**
     * When true, draw() neither computes nor honours the out-of-view culling test.
     */
    protected boolean skipCulling;

    public float spinDamping;

    /**
     * Chooses between air and ground friction in update(), and is what isAirborne() returns once
     * no cooldown runs.
     */
    protected boolean grounded;

    public float width;
    public float height;
    public float radius;
    /**
     * Added whole to velocity on every update() call, not scaled by delta, so a constant force
     * keeps raising the speed each frame.
     */
    public Vector2 force;

    public Vector2 velocity;
    public Vector2 position;
    protected float rotationSpeed;
    /**
     * Per-frame movement, equal to velocity times delta after the caps, plus any parent carry.
     */
    protected Vector2 displacement;
    public boolean pinned;

    public boolean dynamic;
    /**
     * Seconds during which isAirborne() reports false even if grounded is set; counts down only in
     * update() while grounded. grounded itself stays true: a body is on the ground only while this
     * runs, and bounceOff restarts it at each landing.
     */
    private float cooldown;
    /**
     * A negative value caps downward speed in update(); zero or a positive value leaves it off.
     */
    protected float minSpeedY;
    protected float maxSpeedY;
    protected float maxSpeedX;

    protected float speedScale;
    protected float scaleFactor;
    protected Body parent;
    protected boolean carriedByParent;
    protected String anchor;
    protected String shape;
    /**
     * Used only by box shapes; the position setters re-anchor its x and y, and setSize replaces
     * it.
     */
    protected Rectangle bounds;
    protected boolean marked;

    /**
     * Reused buffer for intermediate results so update() and addVelocity() allocate nothing per
     * call.
     */
    private Vector2 scratch;
    public float viewMargin;

    /**
     * Widens the box that draw() tests against the camera frustum, split evenly between both
     * sides.
     */
    public float skinWidth;
    /**
     * Filled by findNearbyBodies() and cleared at the start of each refresh.
     */
    public Array<Body> nearbyBodies;
    /**
     * Starts far from any likely position so that the first update() with a world always triggers
     * a refresh.
     */
    public Vector2 lastCheckPos;
    /**
     * Serves both as the distance a body must move before a refresh and as the margin used to keep
     * neighbours.
     */
    private float wakeDistance;

    public Body() {
        super();
        grounded = true;
        width = 32;
        height = 32;
        radius = 32;
        pinned = false;
        dynamic = false;
        hidden = false;
        active = true;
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

        scratch = new Vector2();

        viewMargin = 0;
        skinWidth = 0;
        nearbyBodies = new Array<Body>();
        lastCheckPos = new Vector2(-99999, -99999);
        wakeDistance = 200;

        force = new Vector2();
        velocity = new Vector2();
        position = new Vector2(0,0);
        displacement = new Vector2();

        // Runs after shape is set to "box", so bounds is created here before any position setter
        // needs it.
        setSize(width, height);
    }

    /**
     * Sizes the pixmap from width and height for boxes, or from a square of side twice the radius
     * for circles.
     */
    private void buildTexture() {
        Pixmap pixmap = null;
        if (shape == "box") {
            pixmap = new Pixmap((int)width, (int)height, Pixmap.Format.RGBA8888);
            pixmap.setColor(0, 0, 0, 1.0F);
            pixmap.drawRectangle(0, 0, (int)width, (int)height);
        }

        if (shape == "circle") {
            pixmap = new Pixmap((int) radius * 2, (int) radius * 2, Pixmap.Format.RGBA8888);
            pixmap.setColor(0, 0, 0, 1.0F);
            pixmap.drawCircle((int) radius, (int) radius, (int) radius);
        }

        debugTexture = new Texture(pixmap);
        // The Texture has already taken the pixel data, so the pixmap can be released here.
        pixmap.dispose();
    }

    /**
     * For boxes the left edge comes from bounds, so it follows the anchor; for circles the origin
     * is treated as the centre.
     */
    public final float getLeft() {

        if (shape == "box") {
            return bounds.x;
        }

        if (shape == "circle") {
            return getX() - radius;
        }

        return getX();

    }

    @Override
    public final float getTop() {
        if (shape == "box") {
            return bounds.y + bounds.height;
        }

        if (shape == "circle") {
            return getY() + radius;
        }

        return super.getTop();
    }

    @Override
    public final float getRight() {
        if (shape == "box") {
            return bounds.x + bounds.width;
        }

        if (shape == "circle") {
            return getX() + radius;
        }

        return super.getRight();
    }

    /**
     * With the centerbottom anchor a box's bottom equals getY(); with centercenter it is getY()
     * minus half the height.
     */
    public final float getBottom() {

        if (shape == "box") {
            return bounds.y;
        }

        if (shape == "circle") {
            return getY() - radius;
        }

        return getY();

    }


    public void onCollision(Body body) {
        // hook for subclasses
    }



    /**
     * A frozen body is always treated as culled and never drawn.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {

        if (frozen == true) {
            culled = true;
            return;
        }

        // Check culled
        if (!skipCulling) {
            // Without a world there is no camera to test against, so culled keeps its last value.
            if (world != null) {
                // The world camera's view, as last drawn
                com.badlogic.gdx.math.Frustum frustum = world.camera.view.frustum;
                // Reset before the scan so a body that has come back into view becomes visible
                // again.
                culled = false;

                // Get the points we care about
                float cX = getX();
                float cY = getY();

                // The test box is centred on the origin; for example width 32 and skinWidth 0 give
                // corners at getX() ± 16.
                float maxX = cX + (width + skinWidth) / 2;
                float minX = cX - (width + skinWidth) / 2;
                float maxY = cY + (height + skinWidth) / 2;
                float minY = cY - (height + skinWidth) / 2;

                // Loop through the frustum planes
                for (int i=0, n=frustum.planes.length; i<n; i++) {

                    // Culled once all four corners lie behind one plane
                    if ((frustum.planes[i].testPoint(minX, minY, 0) == Plane.PlaneSide.Back && frustum.planes[i].testPoint(minX, minY, 0) == Plane.PlaneSide.Back) &&
                            (frustum.planes[i].testPoint(minX, maxY, 0) == Plane.PlaneSide.Back && frustum.planes[i].testPoint(minX, maxY, 0) == Plane.PlaneSide.Back) &&
                            (frustum.planes[i].testPoint(maxX, minY, 0) == Plane.PlaneSide.Back && frustum.planes[i].testPoint(maxX, minY, 0) == Plane.PlaneSide.Back) &&
                            (frustum.planes[i].testPoint(maxX, maxY, 0) == Plane.PlaneSide.Back && frustum.planes[i].testPoint(maxX, maxY, 0) == Plane.PlaneSide.Back)) {

                        // One plane with all four corners behind it is enough; later planes are
                        // not tested.
                        culled = true;
                        break;
                    }


                } // Check each plane

            }
        }

        // When skipCulling is set, a culled flag left over from earlier frames is ignored here.
        if (!skipCulling) {
            // A culled body skips both its normal and its debug drawing.
            if (culled) {

                return;
            }
        }

        super.draw(batch, parentAlpha);

        // The tint multiplies the actor alpha by parentAlpha so the outline fades along with the
        // actor's group.
        if (SteeringWorld.debugMode) {
            batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);

            if (shape == "box") {
                // The outline is drawn from the centre minus half the size, which matches bounds
                // only for the centercenter anchor.
                batch.draw(debugTexture, getX() - width / 2, getY() -  height / 2);
                return;
            }

            if (shape == "circle") {
                batch.draw(debugTexture, getX() - radius, getY() -  radius);
            }
        }

    }

    @Override
    public final void setPosition(float x, float y) {
        // The actor coordinates, position and bounds are updated together so that later collision
        // tests see the new place.
        super.setPosition(x, y);
        position.x = x;
        position.y = y;
        updateBounds();
    }

    @Override
    public final void setX(float x) {
        super.setX(x);
        position.x = x;
        updateBounds();
    }

    @Override
    public final void moveBy(float dx, float dy) {
        super.moveBy(dx, dy);
        position.x += dx;
        position.y += dy;
        updateBounds();
    }

    @Override
    public final void setY(float y) {
        super.setY(y);
        position.y = y;
        updateBounds();
    }

    /**
     * Each call builds a new Rectangle for boxes; anchors other than the two named keep it at the
     * origin (0, 0).
     */
    @Override
    public final void setSize(float width, float height) {
        super.setSize(width, height);
        this.width = width;
        this.height = height;

        if (shape == "box") {
            bounds = new Rectangle(0, 0, width, height);
            if (anchor == "centercenter") {
                bounds.x = getX() - this.width / 2;
                bounds.y = getY() - this.height / 2;
            } else if (anchor == "centerbottom") {
                // For example, at getY() = 100 with height 32, bounds spans y 100 to 132.
                bounds.x = getX() - width / 2;
                bounds.y = getY();
            }

        }

        if (SteeringWorld.debugMode) {
            buildTexture();
        }

    }

    @Override
    public final void setWidth(float width) {
        // The height field supplies the other dimension, so bounds and the debug texture are
        // rebuilt together.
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
     * Clamps the circle centre into the box to find the nearest point, then compares squared
     * distance with radius squared. For example, box x 0..32 and y 0..32 with a circle at (40,16)
     * and radius 10 gives the nearest point (32,16), a squared distance of 64, and 64 < 100, so
     * true.
     */
    private static boolean boxIntersectsCircle(Body a, Body b) {
        float closestX = b.getX();
        float closestY = b.getY();

        if (b.getX() < a.bounds.x) {
            closestX = a.bounds.x;
        } else if (b.getX() > a.bounds.x + a.bounds.width) {
            closestX = a.bounds.x + a.bounds.width;
        }

        if (b.getY() > a.bounds.y + a.bounds.height) {
            closestY = a.bounds.y + a.bounds.height;
        } else if (b.getY() < a.bounds.y) {
            closestY = a.bounds.y;
        }

        // The strict less-than means a circle that only touches an edge does not count as
        // overlapping.
        return SteeringWorld.distanceSquared(closestX, closestY, b.getX(), b.getY()) < b.radius * b.radius;
    }

    private void updateBounds() {
        // Circles have no bounds to move, because their edges are derived from getX and getY.
        if (shape != "box") {
            return;
        }

        if (anchor == "centercenter") {
            bounds.x = getX() - this.width / 2;
            bounds.y = getY() - this.height / 2;
        } else if (anchor == "centerbottom") {
            bounds.x = getX() - width / 2;
            bounds.y = getY();
        }
    }

    /**
     * Keeps bodies whose nearest edges lie within wakeDistance + 1 of this body's origin on both
     * axes (each test compares the origin with the edge facing it); this body itself can be
     * included.
     */
    private void findNearbyBodies() {
        // Copies into locals so the loop reads plain variables instead of fields.
        float wakeDistance = this.wakeDistance;
        Array<Body> nearbyBodies = this.nearbyBodies;
        nearbyBodies.clear();
        Array<Body> bodies = world.collisionWorld.bodies;
        for (int i = 0, n = bodies.size; i < n; i++) {
            Body body = bodies.get(i);
            // For example, with wakeDistance 200 a body whose left edge lies 250 to the right of
            // this origin is skipped, because 250 > 201.
            if (body.getLeft() - getX() > wakeDistance + 1) {
                continue;
            }
            if (getX() - body.getRight() > wakeDistance + 1) {
                continue;
            }
            if (getY() - body.getTop() > wakeDistance + 1) {
                continue;
            }
            if (body.getBottom() - getY() > wakeDistance + 1) {
                continue;
            }
            nearbyBodies.add(body);
        }
        // Records where the check ran so that update() can measure movement from this point.
        lastCheckPos.set(this.position);
    }

    public void update(float delta) {

        // Refresh the nearby list once the body has moved far enough
        if (world != null && !pinned) {
            // A refresh happens once the movement on either axis exceeds wakeDistance, so at the
            // default 200 a body can move 200 units per axis before refreshing.
            if (getX() - lastCheckPos.x > wakeDistance
                    || getX() - lastCheckPos.x < -wakeDistance
                    || getY() - lastCheckPos.y < -wakeDistance
                    || getY() - lastCheckPos.y > wakeDistance) {
                findNearbyBodies();
            }
        }

        // Apply forces to velocity
        scratch.set(force);
        // The copy into scratch keeps force itself unchanged for the next frame.
        velocity.add(scratch);

        // Friction scales only the x velocity; for example, 100 with groundFriction .1 becomes 90,
        // and with airFriction .5 it becomes 50.
        if (grounded == false) {
            // Apply air friction
            velocity.x *= (1 - airFriction);
        } else {
            // Apply ground friction
            velocity.x *= (1 - groundFriction);

            // Count down the time during which the body is not treated as grounded
            if (cooldown > 0) {
                cooldown -= delta;
            }
        }

        // Update displacement
        scratch.set(velocity).scl(delta);
        // The caps below work on this displacement and then write the matching velocity back, so
        // both stay consistent.
        displacement.set(scratch);


        // Apply Min Speed
        if (velocity.y < 0 && minSpeedY < 0) {
            // For example, minSpeedY -300 with delta .016 gives a limit of -4.8, so a displacement
            // of -6 becomes -4.8 and velocity.y becomes -300.
            if (displacement.y < 0 && displacement.y < minSpeedY*delta) {
                displacement.y = minSpeedY*delta;
                velocity.y = minSpeedY;
            }
        }

        // Apply Max Speed Y
        if (maxSpeedY != 0) {
            // A nonzero maxSpeedY limits both directions to the same magnitude; its sign is not
            // checked.
            if (displacement.y > 0 && displacement.y > maxSpeedY*delta) {
                displacement.y = maxSpeedY*delta;
                velocity.y = maxSpeedY;
            } else if (displacement.y < 0 && displacement.y < -maxSpeedY*delta) {
                displacement.y = -maxSpeedY*delta;
                velocity.y = -maxSpeedY;
            }
        }

        // Apply Max Speed X
        if (maxSpeedX != 0) {
            // The x cap follows friction, so it clamps the speed that is already damped.
            if (displacement.x > 0 && displacement.x > maxSpeedX*delta) {
                displacement.x = maxSpeedX*delta;
                velocity.x = maxSpeedX;
            } else if (displacement.x < 0 && displacement.x < -maxSpeedX*delta) {
                displacement.x = -maxSpeedX*delta;
                velocity.x = -maxSpeedX;
            }
        }

        // Stick children to a parent
        if (parent != null && carriedByParent && isAirborne() == false) {
            // The parent's velocity times delta is added after the caps, so a carried body can
            // exceed its own speed limits.
            scratch.set(parent.velocity).scl(delta);
            displacement.add(scratch);
        }

        // Move the body according to displacement
        position.add(displacement);
        // Calling the setters brings the actor coordinates and bounds up to date with position.
        setX(position.x);
        setY(position.y);

        // Update rotation
        float rotation = this.rotationSpeed * delta;
        // rotateBy is skipped when there is no turn to make.
        if (rotation != 0) {
            rotateBy(rotation);
        }
        // At the default spinDamping of .5 the spin halves on each update() call.
        rotationSpeed *= (1 - spinDamping);

        updateBounds();

    }

    public final void setRadius(float radius) {
        this.radius = radius;
        shape = "circle";
        // These are the parent-class setters, so the width and height fields and bounds keep their
        // earlier values; radius 10 gives an actor size of 20 by 20.
        super.setWidth(radius*2);
        super.setHeight(radius*2);

        // If debug mode we need a new texture
        if (SteeringWorld.debugMode) {
            buildTexture();
        }
    }

    public void bounceOff(Body obstacle) {
        float collisionSide;
        // Acts only when the obstacle's top lies below this body's bottom plus 5; otherwise
        // nothing changes.
        float playerSurface = getBottom();

        // If the obstacle's top is near our bottom
        if (obstacle.getTop() < playerSurface + 5) {

            float center = getX();

            // If we bounce from the left side
            if (center > obstacle.getX()) {
                float playerCollisionSide = getLeft();
                float obstacleCollisionSide = obstacle.getRight();

                // A positive gap means this body's left edge lies to the right of the obstacle's
                // right edge.
                collisionSide = playerCollisionSide - obstacleCollisionSide;
                // Side edges nearly touching: no cooldown
                if (collisionSide > 0) {
                    // Gaps strictly between -2 and 2, other than exactly 0, return early; for
                    // example a gap of 1 returns, while a gap of 10 or 0 starts the cooldown.
                    if (collisionSide < 2) {
                        return;
                    }
                }
                if (collisionSide < 0) {
                    if (collisionSide > -2) {
                        return;
                    }
                }

                // A quarter second of cooldown, counted down only while grounded in update().
                cooldown = .25f;
            }

            // If we bounce from the right side
            if (center <= obstacle.getX()) {
                float playerCollisionSide = getRight();
                float obstacleCollisionSide = obstacle.getLeft();

                // The two side branches cannot both run, because one needs center >
                // obstacle.getX() and the other needs center <= obstacle.getX().
                collisionSide = obstacleCollisionSide - playerCollisionSide;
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
        velocity.x = x;
    }

    public final void setVelocityY(float y) {
        velocity.y = y;
        // Any upward velocity cancels a running cooldown, so isAirborne() reports grounded again
        // straight away.
        if (y > 0) {
            cooldown = 0;
        }
    }

    public final void setVelocityPolar(float magnitude, float direction) {
        // Direction is in degrees with 3.1416 used for pi; for example, magnitude 10 at 90 degrees
        // gives x near 0 and y near 10.
        velocity.x = (float) (Math.cos(direction * 3.1416 / 180.0) * magnitude);
        velocity.y = (float) (magnitude * Math.sin(direction * 3.1416 / 180.0));
    }

    public final void addVelocity(Vector2 impulse) {
        // speedScale defaults to 1, so by default the impulse is added unchanged.
        scratch.set(impulse).scl(speedScale);
        velocity.add(scratch);
    }

    public final void moveBy(Vector2 offset) {
        // Moving through setX and setY keeps position and bounds in step, just as the float
        // overload does.
        setX(getX() + offset.x);
        setY(getY() + offset.y);
    }

    public final boolean overlaps(Body other) {

        // quick AABB check
        if (this.shape == "box" && other.shape == "box") {

            // When two boxes do not overlap, the check falls through to the final false.
            if (bounds.overlaps(other.bounds)) {
                return true;
            }


        } else if (this.shape == "circle" && other.shape == "circle") {
            float distSquared = SteeringWorld.distanceSquared(this.getX(), this.getY(), other.getX(), other.getY());

            // The sum of the radii is squared so that no square root is needed; radii 5 and 5 with
            // centres 9 apart give 100 > 81, so true.
            return (radius + other.radius) * (radius + other.radius) > distSquared;
        } else if (this.shape == "box" && other.shape == "circle") {

            return boxIntersectsCircle(this, other);

        } else if (this.shape == "circle" && other.shape == "box") {
            return boxIntersectsCircle(other, this);

        } else if (other.shape == "polygon") {

            // Runs when no box or circle pairing matched, asking the polygon body to test with the
            // roles swapped.
            return other.overlaps(this);
        }

        return false;
    }

    public final Boolean containsPoint(Vector2 point) {

        if (shape == "box") {
            Rectangle bounds = this.bounds;
            float pointX = point.x;
            float pointY = point.y;
            // Box containment includes the edges, so a point exactly on the border counts as
            // inside.
            return bounds.x <= pointX && bounds.x + bounds.width >= pointX
                    && bounds.y <= pointY && bounds.y + bounds.height >= pointY;
        }

        if (shape == "circle") {
            // The circle test uses the position vector and a strict comparison, so points on the
            // rim are outside.
            return SteeringWorld.distanceSquared(position, point) < radius * radius;
        }

        return false;
    }

    public final void resetVelocity() {
        // A zero y velocity is not positive, so resetting leaves a running cooldown in place.
        setVelocityX(0);
        setVelocityY(0);
    }

    /**
     * True while the body is in the air: grounded is set and no landing cooldown runs. A running
     * cooldown overrides grounded.
     */
    public final boolean isAirborne() {
        if (cooldown > 0) {
            return false;
        }

        return grounded;
    }

    public final void land() {
        // Nothing in this class sets grounded back to false.
        this.grounded = true;
    }

}
