/*
 * Runs one of two background jobs, chosen by taskId, for submission to an ExecutorService. Job 0
 * takes a MainActivity and runs a cascade of RootBeer root checks, each later check running only
 * if every earlier one found nothing. A positive result adds one to the activity's
 * integrityFailures. On a clean device, every installed app is instead scanned against cloner,
 * virtual-space and patcher patterns, adding one per matching app. Any other taskId takes a
 * DefaultHeartBeatController and stores a heartbeat under that controller's lock; the payload type
 * must match the taskId or the cast in call() throws ClassCastException.
 */
package app.purchase;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jaltedor.likecandy.MainActivity;
import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.RootBeerNative;
import com.scottyab.rootbeer.util.QLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.concurrent.Callable;

import heartbeat.DefaultHeartBeatController;

public final class IntegrityCheckTask implements Callable {
    // RootBeer's own lists (its Const class is not public): paths that must not be mounted rw, su locations
    private static final String[] PROTECTED_PATHS = {"/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"};
    /**
     * Each entry ends in "/", so appending "su" in the native check yields a full candidate path
     * such as /data/local/su.
     */
    private static final String[] SU_PATHS = {"/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/", "/system/bin/.ext/",
            "/system/bin/failsafe/", "/system/sd/xbin/", "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"};
    /**
     * 0 selects the root and cloner scan; every other value, not just 1, selects the heartbeat
     * job.
     */
    public final int taskId;
    /**
     * A MainActivity for job 0 and a DefaultHeartBeatController otherwise; it is held as Object
     * and cast inside call().
     */
    public final Object payload;

    public IntegrityCheckTask(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    /**
     * Job 0 runs shell commands and walks every installed app on the calling thread, blocking
     * until they finish.
     */
    @Override
    public final Object call() {
        switch(this.taskId) {
            case 0: {
                MainActivity activity = (MainActivity)this.payload;
                RootBeer rootChecker = new RootBeer(activity);
                // Root is assumed until every check below comes back clean
                boolean rooted = true;
                // The checks nest so that the first positive one skips all later ones and leaves
                // rooted true: management apps first, then dangerous apps and the su and busybox
                // binaries, then properties, mounts, build tags, which su, native paths and
                // magisk.
                if (!rootChecker.detectRootManagementApps()) {
                    if (!rootChecker.detectPotentiallyDangerousApps() && !rootChecker.checkForBinary("su") && !rootChecker.checkForBinary("busybox")) {
                        // Maps each property to the value that flags it; that value is wrapped in
                        // brackets later to match the getprop output format.
                        HashMap<String, String> dangerousProps = new HashMap<>();
                        dangerousProps.put("ro.debuggable", "1");
                        dangerousProps.put("ro.secure", "0");
                        // Stays null unless getprop output is actually read.
                        String[] propLines = null;

                        try {
                            InputStream propStream = Runtime.getRuntime().exec("getprop").getInputStream();
                            if (propStream != null) {
                                // The "\\A" delimiter makes next() return the whole stream as one
                                // token, which is then split into lines; empty output makes next()
                                // throw NoSuchElementException.
                                propLines = (new Scanner(propStream)).useDelimiter("\\A").next().split("\n");
                            }
                        } catch (IOException | NoSuchElementException e) {
                            e.printStackTrace();
                        }

                        boolean propsDetected = false;
                        if (propLines != null) {
                            for (String line : propLines) {
                                for (String key : dangerousProps.keySet()) {
                                    // A getprop line reads "[ro.secure]: [0]", so it is flagged
                                    // when it contains both the key and "[0]"; "[ro.secure]: [1]"
                                    // is not flagged.
                                    if (line.contains(key)) {
                                        String badValue = "[" + dangerousProps.get(key) + "]";
                                        if (line.contains(badValue)) {
                                            QLog.v(key + " = " + badValue + " detected!");
                                            // The loops keep running after a hit; setting the flag
                                            // once is enough.
                                            propsDetected = true;
                                        }
                                    }
                                }
                            }
                        }

                        // A flagged property skips the mount check and everything after it,
                        // leaving rooted true.
                        if (!propsDetected) {
                            String[] mountLines = null;

                            try {
                                InputStream mountStream = Runtime.getRuntime().exec("mount").getInputStream();
                                if (mountStream != null) {
                                    mountLines = (new Scanner(mountStream)).useDelimiter("\\A").next().split("\n");
                                }
                            } catch (IOException | NoSuchElementException e) {
                                e.printStackTrace();
                            }

                            boolean mountDetected = false;
                            if (mountLines != null) {
                                for (String line : mountLines) {
                                    // A mount line is split on single spaces: for "/dev/block/dm-0
                                    // /system ext4 rw,seclabel 0 0", parts[1] is /system and
                                    // parts[3] is rw,seclabel, so this line is flagged.
                                    String[] parts = line.split(" ");
                                    // Lines with fewer than four fields are logged and skipped
                                    // rather than treated as root.
                                    if (parts.length < 4) {
                                        QLog.e("Error formatting mount line: " + line);
                                    } else {
                                        String mountPoint = parts[1];
                                        String options = parts[3];
                                        for (int i = 0; i < PROTECTED_PATHS.length; ++i) {
                                            String path = PROTECTED_PATHS[i];
                                            // The mount point must equal a protected path apart
                                            // from case, so /system/app never matches /system.
                                            if (mountPoint.equalsIgnoreCase(path)) {
                                                String[] optionList = options.split(",");
                                                for (String option : optionList) {
                                                    if (option.equalsIgnoreCase("rw")) {
                                                        QLog.v(path + " path is mounted with rw permissions! " + line);
                                                        mountDetected = true;
                                                        // Leaves only the option loop; the scan over the
                                                        // remaining paths and lines continues.
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            if (!mountDetected) {
                                String tags = Build.TAGS;
                                // Build tags containing "test-keys" mark a test-signed build and
                                // leave rooted true; null tags count as clean.
                                if (!(tags != null && tags.contains("test-keys"))) {
                                    Process process = null;
                                    boolean suFound;
                                    try {
                                        process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                                        InputStream suStream = process.getInputStream();
                                        InputStreamReader reader = new InputStreamReader(suStream);
                                        // Any line printed by which counts as su found; empty
                                        // output makes readLine() return null.
                                        suFound = new BufferedReader(reader).readLine() != null;
                                    } catch (Throwable e) {
                                        suFound = false;
                                    } finally {
                                        // Destroyed in finally so the child process is released on
                                        // both the success and failure paths.
                                        if (process != null) {
                                            process.destroy();
                                        }
                                    }

                                    if (!suFound) {
                                        boolean libraryLoaded = new RootBeerNative().wasNativeLibraryLoaded();
                                        boolean nativeDetected;
                                        // If the native library did not load, the native check
                                        // counts as clean rather than as root.
                                        if (!libraryLoaded) {
                                            QLog.e("We could not load the native library to test for root");
                                            nativeDetected = false;
                                        } else {
                                            String[] suPaths = new String[SU_PATHS.length];
                                            for (int i = 0; i < SU_PATHS.length; ++i) {
                                                // Builds paths such as /sbin/su and /system/xbin/su
                                                // in a new array, leaving SU_PATHS unchanged.
                                                suPaths[i] = new StringBuilder().append(SU_PATHS[i]).append("su").toString();
                                            }

                                            RootBeerNative rootBeerNative = new RootBeerNative();
                                            try {
                                                rootBeerNative.setLogDebugMessages(true);
                                                // A result above zero means the native side found at
                                                // least one su path; zero or below counts as clean.
                                                if (rootBeerNative.checkForRoot(suPaths) > 0) {
                                                    nativeDetected = true;
                                                } else {
                                                    nativeDetected = false;
                                                }
                                            } catch (UnsatisfiedLinkError e) {
                                                nativeDetected = false;
                                            }
                                        }

                                        // rooted becomes false only here, when both the native
                                        // check and a magisk binary lookup come back clean.
                                        if (!nativeDetected && !rootChecker.checkForBinary("magisk")) {
                                            rooted = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // A rooted device adds exactly one failure and skips the app scan; a clean device
                // may add several.
                if (rooted) {
                    activity.integrityFailures++;
                } else {
                    // Counts installed app cloners, virtual spaces and patchers
                    PackageManager packageManager = activity.getPackageManager();
                    // The list is filtered only by the text patterns below, not by any metadata
                    // field.
                    List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                    // index advances in step with the loop, so installedApplications.get(index) is
                    // always the same entry as info.
                    int index = 0;
                    for (ApplicationInfo info : installedApplications) {
                        CharSequence applicationLabel = packageManager.getApplicationLabel(info);
                        // Matching is by substring of the entry's toString text or, in the last
                        // test, of its label. An app counts at most once because || stops at the
                        // first hit. Broad patterns such as "multiple" or "parallel" match any app
                        // whose text contains them, so com.example.multipleviewer would also add
                        // one.
                        if (installedApplications.get(index).toString().contains("com.lbe.parallel.intl")
                                || installedApplications.get(index).toString().contains("io.va.vxposed")
                                || installedApplications.get(index).toString().contains("com.excelliance.multiaccounts")
                                || installedApplications.get(index).toString().contains("appoquinn.multiple.account.multispace.dualapp.parellelapp")
                                || installedApplications.get(index).toString().contains("com.Multiple.space")
                                || installedApplications.get(index).toString().contains("com.xiangyou.multispace")
                                || installedApplications.get(index).toString().contains("com.app.hider.master.pro")
                                || installedApplications.get(index).toString().contains("com.ppn.appclone")
                                || installedApplications.get(index).toString().contains("app.cloner.clone.parallel.multiple.account")
                                || installedApplications.get(index).toString().contains("com.polestar.superclone")
                                || installedApplications.get(index).toString().contains("cloner.parallel.space.multiple.accounts.twoface")
                                || installedApplications.get(index).toString().contains("cloner.parallel.space.multiple.accounts.twoface")
                                || installedApplications.get(index).toString().contains("romantic.love.multiaccount.parallelapp.parrallelspace.mochat.dualspace")
                                || installedApplications.get(index).toString().contains("com.towspace.dualsmart")
                                || installedApplications.get(index).toString().contains("com.karaminfo.multiaccount.dualspace.parrallelspace.mochat.parallelapp")
                                || installedApplications.get(index).toString().contains("com.fotolable.multiaccount.dualspace.parrallelspace.mochat.parallelapp")
                                || installedApplications.get(index).toString().contains("com.ludashi.superboost")
                                || installedApplications.get(index).toString().contains("facenger.parallelspace.cloneapp.multipleaccounts")
                                || installedApplications.get(index).toString().contains("com.parallelspace.multipleaccounts.appclone")
                                || installedApplications.get(index).toString().contains("com.in.parallel.accounts")
                                || installedApplications.get(index).toString().contains("com.lenovo.anyshare.cloneit")
                                || installedApplications.get(index).toString().contains("com.nox.mopen.app")
                                || installedApplications.get(index).toString().contains("com.yy.multi")
                                || installedApplications.get(index).toString().contains("com.trendmicro.tmas")
                                || installedApplications.get(index).toString().contains("com.towspace.dualsmart")
                                || installedApplications.get(index).toString().contains("app.cloner.clone.parallel.multiple.account")
                                || installedApplications.get(index).toString().contains("com.polestar.superclone")
                                || installedApplications.get(index).toString().contains("lbe.parallel.intl.excelliance.multiaccount")
                                || installedApplications.get(index).toString().contains("com.excelliance.multiaccounts.b64")
                                || installedApplications.get(index).toString().contains("com.excelliance.multiaccounts")
                                || installedApplications.get(index).toString().contains("com.cb.cloner.multiple.parallel")
                                || installedApplications.get(index).toString().contains("com.lenovo.anyshare.cloneit")
                                || installedApplications.get(index).toString().contains("com.jumobile.multiapp")
                                || installedApplications.get(index).toString().contains("com.excean.parallelspace")
                                || installedApplications.get(index).toString().contains("com.jumobile.smartapp")
                                || installedApplications.get(index).toString().contains("com.polestar.domultiple")
                                || installedApplications.get(index).toString().contains("com.excelliance.multiaccount")
                                || installedApplications.get(index).toString().contains("multiple.multiple.parallel.accounts.cloner.mochat")
                                || installedApplications.get(index).toString().contains("jp.clonespace.plum")
                                || installedApplications.get(index).toString().contains("com.ludashi.dualspace")
                                || installedApplications.get(index).toString().contains("adv.qwertyuiop.asdfghjkl")
                                || installedApplications.get(index).toString().contains("catch_.me_.if_.you_.can_")
                                || installedApplications.get(index).toString().contains("com.parallel.space.lite")
                                || installedApplications.get(index).toString().contains("multiaccount")
                                || installedApplications.get(index).toString().contains("multiple.account")
                                || installedApplications.get(index).toString().contains("account.multiple")
                                || installedApplications.get(index).toString().contains("multispace")
                                || installedApplications.get(index).toString().contains("spacemultiple")
                                || installedApplications.get(index).toString().contains("app.hider")
                                || installedApplications.get(index).toString().contains("hider.app")
                                || installedApplications.get(index).toString().contains("appclone")
                                || installedApplications.get(index).toString().contains("cloneapp")
                                || installedApplications.get(index).toString().contains("app.clone")
                                || installedApplications.get(index).toString().contains("clone.app")
                                || installedApplications.get(index).toString().contains("twoface")
                                || installedApplications.get(index).toString().contains("2face")
                                || installedApplications.get(index).toString().contains("parallel")
                                || installedApplications.get(index).toString().contains("parallel.space")
                                || installedApplications.get(index).toString().contains("space.parallel")
                                || installedApplications.get(index).toString().contains("mopen")
                                || installedApplications.get(index).toString().contains("cloneit")
                                || installedApplications.get(index).toString().contains("cloner")
                                || installedApplications.get(index).toString().contains("multiple.parallel")
                                || installedApplications.get(index).toString().contains("parallel.multiple")
                                || installedApplications.get(index).toString().contains("multiple")
                                || installedApplications.get(index).toString().contains("dualspace")
                                || installedApplications.get(index).toString().contains("2space")
                                || installedApplications.get(index).toString().contains("dual.space")
                                || installedApplications.get(index).toString().contains("space.dual")
                                || installedApplications.get(index).toString().contains("multispace")
                                || installedApplications.get(index).toString().contains("spacemulti")
                                || installedApplications.get(index).toString().contains("parallelspace")
                                || installedApplications.get(index).toString().contains("spaceparallel")
                                || installedApplications.get(index).toString().contains("towspace")
                                || installedApplications.get(index).toString().contains("excelliance")
                                || installedApplications.get(index).toString().contains("ludashi")
                                || installedApplications.get(index).toString().contains("io.va")
                                || installedApplications.get(index).toString().contains("vxposed")
                                || installedApplications.get(index).toString().contains("net.sweetapps.pacth")
                                || installedApplications.get(index).toString().contains("sweetapps")
                                || installedApplications.get(index).toString().contains("luckypatcher")
                                || installedApplications.get(index).toString().contains("sbtools")
                                || applicationLabel.toString().contains("${appName}")) {
                            // Each matching app adds one, so two cloners installed give two
                            // failures.
                            activity.integrityFailures++;
                        }
                        index++;
                    }
                }

                // StartupCheckHandler discards the Future returned by submit(), so this text is
                // not read there.
                return "Görev 2 tamamlandı";
            }
            case 1:
            // taskId 1 and every unknown id land here.
            default: {
                DefaultHeartBeatController controller = (DefaultHeartBeatController)this.payload;
                // Holding the controller's lock keeps this store from interleaving with any other
                // code that synchronizes on the same controller.
                synchronized(controller) {
                    // Stores the current wall-clock time with the user agent; this job's Callable
                    // result is always null.
                    controller.storageProvider.get().storeHeartBeat(System.currentTimeMillis(), controller.userAgentProvider.get().getUserAgent());
                    return null;
                }
            }
        }
    }
}
