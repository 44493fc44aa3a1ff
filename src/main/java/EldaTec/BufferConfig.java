package EldaTec;

/**
 * Buffer configuration for data processing
 */
class BufferConfig extends BufferSettings{
    public BufferConfig(){
        // Only the buffer size differs from the base settings.
        bufferSize = 128;
    }
}
