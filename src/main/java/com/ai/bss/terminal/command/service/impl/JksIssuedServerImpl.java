/*
 * Issues CA certificate details to a device. It reads the current CA record and saves a terminal
 * command on topic "ic". The command's detail JSON holds the download location, name and password
 * of a fixed server keystore and of the CA's client keystore. It then restarts a server process by
 * running a stop script and, if that exits with 0, a start script, both from one configured
 * directory.
 */
package com.ai.bss.terminal.command.service.impl;

import com.ai.abc.exception.BaseException;
import com.ai.bss.log.entity.CaEntity;
import com.ai.bss.log.server.CaServer;
import com.ai.bss.terminal.command.model.TerminalCommand;
import com.ai.bss.terminal.command.service.JksIssuedServer;
import com.ai.bss.terminal.command.service.TerminalCommandService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class JksIssuedServerImpl implements JksIssuedServer {
    private static final Logger log = LoggerFactory.getLogger(JksIssuedServerImpl.class);

    /**
     * Each property falls back to the literal text "Empty" when not configured, so a missing value
     * shows up as that word in URLs and paths rather than failing at startup.
     */
    @Value("${oss_folder:Empty}")
    private String caPath;

    @Value("${download.file:Empty}")
    private String downloadFile;

    @Value("${ca.jks.password:Empty}")
    private String caPassword; //ca.jks密码

    @Value("${dmp.server.ca.path:Empty}")
    private String dmpCaPath;

    @Value("${dmp.server.shell.path:Empty}")
    private String shellPath;

    @Value("${shell.start:Empty}")
    private String startShell;

    @Value("${shell.stop:Empty}")
    private String stopShell;

    @Autowired
    private CaServer caServer;

    @Autowired
    private TerminalCommandService terminalCommandService;

    @Override
    public void issuedCaFiles(TerminalCommand terminalCommand) throws JSONException {
        CaEntity ca = caServer.findCa();
        //线上ca.jks
        String caName = ca.getCaName();
        //ca.jks密码
        String caClientPassword = ca.getCaPassword();
        terminalCommand.setTopic("ic");

        JSONObject detailInfo = new JSONObject();
        // downloadFile is joined to file names with no separator, so it must already end with one
        // for these locations to be well formed.
        detailInfo.put("serverCaUrl", downloadFile + "ipuDmpServer.jks");//服务器证书下载路径
        detailInfo.put("serverCaName", "ipuDmpServer.jks");//服务器证书名
        detailInfo.put("serverCaPassword", caPassword);//服务器证书密码
        detailInfo.put("clientCaUrl", downloadFile + caName + ".jks");//客户端证书下载路径
        detailInfo.put("clientCaName", caName + ".jks");//客户端证书名
        detailInfo.put("clientCaPassword", caClientPassword);//客户端证書密碼

        terminalCommand.setDetailInfo(detailInfo.toString());
        // The command is saved before the scripts run, so a script failure below leaves the stored
        // command in place while the caller gets a BaseException.
        terminalCommandService.saveTerminalCommand(terminalCommand);

        try {
            // The start script runs only when the stop script exits with status 0. A non-zero stop
            // exit skips it without any exception.
            if (shellCall(stopShell, shellPath)) {
                shellCall(startShell, shellPath);
            }
        } catch (Exception e) {
            log.error("shell启动错误", e);
            throw new BaseException("shell启动错误");
        }
    }

    /**
     * Makes the script executable with chmod 755, then runs it as ./name inside shellPath with
     * stderr merged into stdout and logs each output line. Returns true only for exit status 0.
     * All output is read to end of stream before waitFor, so the child cannot stall on a full
     * output pipe.
     */
    private boolean shellCall(String shellName, String shellPath) throws IOException, InterruptedException {
        File shellFile = new File(shellPath);
        Process process = new ProcessBuilder("chmod", "755", shellName).directory(shellFile).start();
        process.waitFor();

        ProcessBuilder shellProcessBuilder = new ProcessBuilder("./" + shellName);
        shellProcessBuilder.directory(shellFile);
        shellProcessBuilder.redirectErrorStream(true);
        Process shellProcess = shellProcessBuilder.start();
        InputStream inputStream = shellProcess.getInputStream();
        InputStreamReader ir = new InputStreamReader(inputStream);
        String line;
        LineNumberReader input = new LineNumberReader(ir);
        List<String> strList = new ArrayList<>();
        while ((line = input.readLine()) != null) {
            strList.add(line);
            log.info("callShell line=" + line);
        }
        log.info("callShell strList=" + strList);
        int status = shellProcess.waitFor();
        if (status == 0) {
            return true;
        }
        return false;
    }

}
