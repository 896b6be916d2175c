/*
 * Resolves host names in the background with InetAddress and keeps the addresses in a concurrent
 * map, so lookups never block the caller. init creates the single worker thread and must run
 * before addPreResolveHosts or getIpByHost, which submit jobs to it. A miss returns an empty
 * result and queues a resolve, so a later call sees the addresses if that resolve succeeded.
 */
package com.uc108.httpdnsmodule;

import android.app.Application;

import com.uc108.gamecenter.commonutils.utils.LogUtil;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 域名解析：后台解析并缓存，取结果不阻塞（解析走系统 DNS）
 */
public class AliHttpDNSUtils {
    private static final Map<String, HttpDnsResult> cache = new ConcurrentHashMap<>();
    private static ExecutorService executor;

    public static class HttpDnsResult {
        public final String host;
        public final String[] ips;

        HttpDnsResult(String host, String[] ips) {
            this.host = host;
            this.ips = ips;
        }
    }

    public static void init(Application application) {
        if (executor == null) {
            // One thread runs resolves in submission order; as a daemon it does not keep the
            // process alive.
            executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "httpdns");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
    }

    public static void addPreResolveHosts(List<String> hosts) {
        for (String host : hosts) {
            resolveAsync(host);
        }
    }

    /**
     * 有缓存时返回缓存；否则返回没有 ip 的结果并开始后台解析
     */
    public static HttpDnsResult getIpByHost(String host) {
        // Each miss before the first resolve finishes queues another resolve of the same host.
        HttpDnsResult result = cache.get(host);
        if (result != null) {
            return result;
        }
        resolveAsync(host);
        return new HttpDnsResult(host, new String[0]);
    }

    private static void resolveAsync(final String host) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InetAddress[] addresses = InetAddress.getAllByName(host);
                    String[] ips = new String[addresses.length];
                    for (int i = 0; i < addresses.length; i++) {
                        ips[i] = addresses[i].getHostAddress();
                    }
                    // A failed lookup caches nothing, so the host is retried on its next miss; a
                    // success overwrites any earlier entry.
                    cache.put(host, new HttpDnsResult(host, ips));
                } catch (Exception e) {
                    LogUtil.e("httpdns resolve failed: " + host);
                }
            }
        });
    }
}
