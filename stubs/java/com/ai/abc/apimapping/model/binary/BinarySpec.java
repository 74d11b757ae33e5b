// Stand-in for the maker's library com.ai.abc: a small working replacement, not the original.
package com.ai.abc.apimapping.model.binary;

import java.util.List;

public class BinarySpec {

    private List<BinarySegment> segments;

    public List<BinarySegment> getSegments() {
        return segments;
    }

    public void setSegments(List<BinarySegment> segments) {
        this.segments = segments;
    }
}
