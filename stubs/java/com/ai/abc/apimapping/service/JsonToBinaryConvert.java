// Stand-in for the maker's library com.ai.abc: a small working replacement, not the original.
package com.ai.abc.apimapping.service;

import com.ai.abc.apimapping.model.binary.BinarySegment;
import com.ai.abc.apimapping.model.binary.BinarySpec;
import com.ai.abc.metadata.service.IAiMetaDataService;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** Writes each segment of a code's BinarySpec, in order, as its whole-number value, big-endian, in upper-case hex. */
@Service
public class JsonToBinaryConvert {

    @Autowired
    IAiMetaDataService aiMetaDataService;

    public String toBinary(String code, String json) throws IOException {
        BinarySpec binarySpec = (BinarySpec) aiMetaDataService.getMetaDataObject(code);
        JSONObject fields = JSONObject.parseObject(json);
        StringBuilder hex = new StringBuilder();
        for (BinarySegment segment : binarySpec.getSegments()) {
            JSONObject field = fields.getJSONObject(segment.getFieldName());
            long value = field == null ? 0L : field.getLongValue("value");
            String digits = String.format("%016X", value);
            hex.append(digits.substring(16 - 2 * segment.getLength()));
        }
        return hex.toString();
    }
}
