/*
 * Holds only data classes for the parser. The answer nests as output_debug, then data, then
 * play_url, and each getter returns null when that level is missing from the answer, so a caller
 * walking down to play_url must check every step.
 */
package com.lanrorio.presenter.zdw;

/**
 * Reading of a live room answer (live/get_video) for its play address.
 */
public class LiveVideoPresenter {

    /** The room answer as far as the play address: output_debug.data.play_url. */
    public static class Response {
        private OutputDebugBean output_debug;

        public OutputDebugBean getOutput_debug() {
            return output_debug;
        }

        public static class OutputDebugBean {
            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public static class DataBean {
                private String play_url;

                public String getPlay_url() {
                    return play_url;
                }
            }
        }
    }
}
