// Stand-in for the maker's library com.ai.bss.infrastructure: a small working replacement, not the original.
package com.ai.bss.infrastructure.util;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class RedisCacheUtil {

    private static final String TERMINAL_COMMAND_ID_SEQ = "terminalCommandIdSeq";

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    public Long getRedisTerminalCommandIdSeq() {
        return increase(TERMINAL_COMMAND_ID_SEQ);
    }

    public Long increase(String key) {
        return stringRedisTemplate.opsForValue().increment(key);
    }
}
