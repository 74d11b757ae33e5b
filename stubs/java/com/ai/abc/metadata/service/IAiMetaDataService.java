// Stand-in for the maker's library com.ai.abc: a small working replacement, not the original.
package com.ai.abc.metadata.service;

import com.ai.abc.apimapping.model.binary.BinarySpec;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/** Reads the metadata object of a code from the JSON file code.json in the folder abc.metadata.path. */
@Service
public class IAiMetaDataService {

    @Value("${abc.metadata.path:metadata}")
    private String metadataPath;

    public Object getMetaDataObject(String code) throws IOException {
        byte[] json = Files.readAllBytes(Paths.get(metadataPath, code + ".json"));
        return JSONObject.parseObject(new String(json, StandardCharsets.UTF_8), BinarySpec.class);
    }
}
