package EldaTec;

/** Base of value objects that can be copied with clone(). */
public abstract class ValueBase implements Cloneable
{
}
