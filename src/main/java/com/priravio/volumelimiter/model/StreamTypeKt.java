package com.priravio.volumelimiter.model;

import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;

public abstract class StreamTypeKt {
    /**
     * Holds every StreamType entry in declaration order, so a new enum entry is supported
     * automatically.
     */
    public static final List<StreamType> SupportedStreams = CollectionsKt___CollectionsKt.toList(StreamType.getEntries());

    public static final List<StreamType> getSupportedStreams() {
        return SupportedStreams;
    }
}
