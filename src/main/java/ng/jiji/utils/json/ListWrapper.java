/*
 * Presents a plain java.util.List as a read-only IReadableList. Each typed getter casts the
 * element at the index with no conversion and no default. A wrong type throws ClassCastException,
 * a null element read as a primitive throws NullPointerException, and a bad index throws
 * IndexOutOfBoundsException. The two typed iterators wrap the list's own iterator and cast each
 * element only as it is returned.
 */
package ng.jiji.utils.json;

import java.util.Iterator;
import java.util.List;

public class ListWrapper
    implements IReadableList
{
    /**
     * Kept by reference, so changes to the list show through this wrapper.
     */
    private final List<?> list;

    ListWrapper(List<?> l)
    {
        list = l;
    }

    @Override
    public Iterator<Object> iterator()
    {
        return (Iterator<Object>)list.iterator();
    }

    @Override
    public IMap getMap(int index)
    {
        return (IMap)list.get(index);
    }

    @Override
    public IList getList(int index)
    {
        return (IList)list.get(index);
    }

    @Override
    public String getString(int index)
    {
        return (String)list.get(index);
    }

    @Override
    public int getInt(int index)
    {
        // Casting an Object to int unboxes only an Integer; a Long element such as 5L throws
        // ClassCastException rather than being converted.
        return (int)list.get(index);
    }

    @Override
    public long getLong(int index)
    {
        return (long)list.get(index);
    }

    @Override
    public boolean getBoolean(int index)
    {
        return (boolean)list.get(index);
    }

    @Override
    public float getFloat(int index)
    {
        // Needs a Float element; a Double such as 1.5 fails the cast instead of being narrowed.
        return (float)list.get(index);
    }

    @Override
    public double getDouble(int index)
    {
        return (double)list.get(index);
    }

    @Override
    public Object get(int index)
    {
        return list.get(index);
    }

    @Override
    public int getSize()
    {
        return list.size();
    }

    @Override
    public Iterator<IReadableMap> mapIterator()
    {
        return new Iterator<IReadableMap>()
        {
            Iterator<?> iterator;

            // Anonymous classes cannot declare constructors, so this setter passes in the list
            // iterator and returns this, letting creation and setup fit in one expression.
            Iterator<IReadableMap> withIterator(Iterator<?> i)
            {
                iterator = i;
                return this;
            }

            @Override
            public boolean hasNext()
            {
                return iterator.hasNext();
            }

            @Override
            public IReadableMap next()
            {
                return (IReadableMap)iterator.next();
            }
        }.withIterator(list.iterator());
    }

    @Override
    public Iterator<Integer> intIterator()
    {
        return new Iterator<Integer>()
        {
            Iterator<?> iterator;

            Iterator<Integer> withIterator(Iterator<?> i)
            {
                iterator = i;
                return this;
            }

            @Override
            public boolean hasNext()
            {
                return iterator.hasNext();
            }

            @Override
            public Integer next()
            {
                // Elements are cast lazily, so a non-Integer element fails only when the iteration
                // reaches it.
                return (Integer)iterator.next();
            }
        }.withIterator(list.iterator());
    }
}
