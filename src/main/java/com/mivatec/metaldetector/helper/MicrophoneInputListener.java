package com.mivatec.metaldetector.helper;

/**
 * Simple interface that facilitates passing along data from microphone input
 * 
 */
public interface MicrophoneInputListener {

    /**
     * Called with each frame of raw samples read from the microphone.
     */
    void processAudioFrame(short [] audioFrame);
}
