package EldaTec;

public class IntStack {

    private int data[];
    private int capacity;
    private int size;

    /**
     *Creates a new empty IntStack, with a default initial internal storage capacity of 64 integers.
     */
    public IntStack() {
        // Default capacity is 64.
        this(64);
    }

    /**
     * Construct a new stack, with the specified initial internal storage capacity.
     * @param initialCapacity the initial number of integers that this instance will hold
     */
    public IntStack(int initialCapacity) {
        this.data = new int[initialCapacity];
        this.capacity = initialCapacity;
        this.size = 0;
    }

    /**
     * Increase the capacity of the internal buffer
     */
    private void grow() {
        // Doubling keeps pushes amortized constant; only the live size elements are copied. A
        // capacity of 0 grows to 1, as doubling 0 stays 0.
        int[] newData = new int[Math.max(1, capacity*2)];
        System.arraycopy(data, 0, newData, 0, size);
        data = newData;
        capacity = newData.length;
    }

    /**
     * Push a new integer onto the end of the stack.
     * @param i The value to push
     */
    public void push(int i) {
        if (size == capacity) grow();
        data[size] = i;
        size++;
    }

    /**
     * Pop the last integer on the stack
     * @return int The value popped
     */
    public int pop() {
        // No bounds check: popping an empty stack makes size negative and throws
        // ArrayIndexOutOfBoundsException.
        size--;
        return data[size];
    }

    /**
     * Get the number of integers on the stack
     * @return the number of integers
     */
    public int getSize() {
        return size;
    }

    /**
     * Is the stack empty?
     * @return true (empty) or false (not empty)
     */
    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * Remove all entries, effectively using the existing storage buffer, but just
     * emptying it - freeing the entries for reuse (note they may still be visible within the buffer).
     */
    public void clear() {
        size = 0;
    }
}
