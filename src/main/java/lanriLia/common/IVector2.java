/*
 * Interface for a mutable 2D float vector that can be set whole or per component and combined with
 * other vectors by addition, subtraction, scaling and negation.
 */
package lanriLia.common;

/**
 * A container for a 2D location vector.
 * @publicApi
 */
public interface IVector2 extends I3ImpactObject {

    public void setXY(float x, float y);

    public void setVector(IVector2 vector);

    public float getX();

    public float getY();

    public void setX(float x);

    public void setY(float y);

    public IVector2 add(IVector2 vector);

    public IVector2 sub(IVector2 vector);

    public IVector2 scale(float factor);

    public IVector2 neg();

    public IVector2 sum(IVector2 vector);

    public IVector2 diff(IVector2 vector);

    public IVector2 scaled(float factor);

    /**
     * Takes an IVector2, so it overloads Object.equals rather than overriding it; a call on an
     * argument typed as Object never reaches it.
     */
    public boolean equals(IVector2 vector);

    public float x();

    public float y();

}
