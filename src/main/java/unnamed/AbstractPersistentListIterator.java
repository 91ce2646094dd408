/*
 * The cursor lies between elements. With size 3, index 0 has no previous and next reads element 0,
 * while index 3 has only a previous. The check methods throw NoSuchElementException at either end.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Base of the read-only list iterators over persistent lists: keeps the cursor index and the size;
 * subclasses read the elements.
 */
public abstract class AbstractPersistentListIterator<E> implements ListIterator<E> {
    private int index;
    private int size;

    public AbstractPersistentListIterator(int index, int size) {
        this.index = index;
        this.size = size;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSize() {
        return size;
    }

    /**
     * Both setters store the value as given, with no range check.
     */
    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public boolean hasNext() {
        // Index equal to size means the cursor is past the last element.
        return index < size;
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        // At the start this gives -1, as the ListIterator contract requires.
        return index - 1;
    }

    public void checkHasNext() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
    }

    public void checkHasPrevious() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
    }

    @Override
    public void remove() {
        // All three mutating methods throw, so no subclass can change the list through this
        // iterator.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(E element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void add(E element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
