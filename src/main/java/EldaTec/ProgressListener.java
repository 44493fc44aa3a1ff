package EldaTec;

import java.io.IOException;

/** Told of each piece of output as data is decoded. */
public interface ProgressListener {

    /**
     * @param data the bytes just produced
     * @param name the name of the entry being read, empty when there is none
     * @param count the input bytes read so far
     * @param percent count as a percentage of the input length, 0 when the length is unknown
     */
    void onProgress(byte[] data, String name, long count, int percent) throws IOException;
}
