/*
 * Maps an Android output device's type constant to the app's coarser AudioOutputType category and
 * logs the attempt and the chosen category. Types that are not listed give null.
 */
@file:JvmName("AudioOutputTypeKt")

package com.priravio.volumelimiter.model

import android.media.AudioDeviceInfo
import android.media.AudioDeviceInfo.TYPE_BLE_HEADSET
import android.media.AudioDeviceInfo.TYPE_BLE_SPEAKER
import android.media.AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
import android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO
import android.media.AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
import android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
import android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE
import android.media.AudioDeviceInfo.TYPE_HDMI
import android.media.AudioDeviceInfo.TYPE_HDMI_ARC
import android.media.AudioDeviceInfo.TYPE_HEARING_AID
import android.media.AudioDeviceInfo.TYPE_USB_ACCESSORY
import android.media.AudioDeviceInfo.TYPE_USB_DEVICE
import android.media.AudioDeviceInfo.TYPE_USB_HEADSET
import android.media.AudioDeviceInfo.TYPE_WIRED_HEADPHONES
import android.media.AudioDeviceInfo.TYPE_WIRED_HEADSET
import com.priravio.volumelimiter.model.AudioOutputType.BLUETOOTH
import com.priravio.volumelimiter.model.AudioOutputType.DEVICE
import com.priravio.volumelimiter.model.AudioOutputType.HDMI
import com.priravio.volumelimiter.model.AudioOutputType.USB
import com.priravio.volumelimiter.model.AudioOutputType.WIRED
import com.priravio.volumelimiter.util.Logger

/**
 * For example, a TYPE_USB_HEADSET device gives WIRED while TYPE_USB_DEVICE gives USB, so the
 * grouping follows the listed constant, not the connection bus.
 */
fun AudioDeviceInfo.toAudioOutputType(): AudioOutputType? {
    Logger.d("Trying to match audio ID $id w/ type $type")
    when (type) {
        TYPE_BUILTIN_EARPIECE,
        TYPE_BUILTIN_SPEAKER -> {
            Logger.i("PHONE OR TABLET")
            return DEVICE
        }

        TYPE_WIRED_HEADPHONES,
        TYPE_WIRED_HEADSET -> {
            Logger.i("WIRED")
            return WIRED
        }

        TYPE_BLE_HEADSET,
        TYPE_BLE_SPEAKER -> {
            Logger.i("BLUETOOTH DEVICE")
            return BLUETOOTH
        }

        // Classic Bluetooth profiles get the same category and log as the BLE types above.
        TYPE_BLUETOOTH_A2DP,
        TYPE_BLUETOOTH_SCO -> {
            Logger.i("BLUETOOTH DEVICE")
            return BLUETOOTH
        }

        TYPE_HDMI,
        TYPE_HDMI_ARC -> {
            Logger.i("HDMI")
            return HDMI
        }

        TYPE_USB_ACCESSORY,
        TYPE_USB_DEVICE -> {
            Logger.i("USB DEVICE")
            return USB
        }

        // USB headsets and hearing aids are grouped with wired headphones rather than with USB or
        // Bluetooth.
        TYPE_USB_HEADSET,
        TYPE_HEARING_AID -> {
            Logger.i("WIRED")
            return WIRED
        }

        // The safe built-in speaker joins the earpiece and main speaker under DEVICE.
        TYPE_BUILTIN_SPEAKER_SAFE -> {
            Logger.i("PHONE OR TABLET")
            return DEVICE
        }

        else -> {
            // ignore
        }
    }
    // Reached only through the else branch, since every matched branch returns early; the debug
    // log is then the only trace of the device.
    return null
}
