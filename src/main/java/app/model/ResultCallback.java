package app.model;

import gk.m_2;

/**
 * Single-method callback that receives a string together with a payload.
 */
public interface ResultCallback {
    void onResult(String str, m_2 payload);
}
