/*
 * Starts the Spring Boot application.
 */
package com.ai.bss.terminal.command;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * Default scanning would cover only this package. Widening all three scans to com.ai picks up the
 * entities, repositories and services under com.ai.bss.business, characteristic, log and resource.
 */
@SpringBootApplication(scanBasePackages = "com.ai")
@EntityScan("com.ai")
@EnableJpaRepositories("com.ai")
public class TerminalCommandApplication {

    public static void main(String[] args) {
        SpringApplication.run(TerminalCommandApplication.class, args);
    }
}
