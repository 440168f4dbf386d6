/*
 * Tracks the output audio devices and publishes the preferred device type through a shared state
 * flow. observePreferred runs one refreshDevices and registers the device callback on its first
 * call, then returns a reader over the flow. refreshDevices rebuilds the cached device set from
 * AudioManager and stores the newly computed preference. On API 33 and later, the preference comes
 * from the devices routed for media playback when that gives a type other than DEVICE. Otherwise
 * it is the highest-priority sink among the cached devices, with DEVICE as the fallback.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class AudioDeviceMonitor {
  public final AudioManager audioManager;
  public final Handler handler;
  public final DeviceChangeCallback callback;
  /**
   * Starts at DEVICE and holds the most recently computed preferred type.
   */
  public final ConnectionStateFlow preferredState;
  /**
   * Holds the output devices from the last refresh in the order AudioManager reported them,
   * because LinkedHashSet keeps insertion order and drops duplicates.
   */
  public final LinkedHashSet<AudioDeviceInfo> devices;
  public final AudioScope deviceType;
  /**
   * Set once the callback is registered, so later observePreferred calls skip both the refresh and
   * the registration.
   */
  public boolean registered;

  public AudioDeviceMonitor(AudioManager audioManager, Handler looper, AudioScope deviceType) {
    audioManager.getClass();
    looper.getClass();
    deviceType.getClass();
    this.audioManager = audioManager;
    handler = looper;
    this.deviceType = deviceType;

    preferredState = StateFlowFactory.create(AudioDeviceType.DEVICE);
    devices = new LinkedHashSet<>();
    callback = new DeviceChangeCallback(this);
  }

  /**
   * Both passes pick the type with the largest priority byte. Only a strictly greater priority
   * replaces the current choice, so on a tie the earliest type wins; for example, priorities 2, 5,
   * 5 select the first 5. Devices that ComposerHelper cannot map are skipped.
   */
  public final AudioDeviceType preferredDeviceType() {
    deviceType.getClass();
    if (Build.VERSION.SDK_INT >= 33) {
      AudioAttributes audioAttributes = new AudioAttributes.Builder()
              .setUsage(AudioAttributes.USAGE_MEDIA)
              .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
              .build();
      List<AudioDeviceInfo> routedDevices = audioManager.getAudioDevicesForAttributes(audioAttributes);
      routedDevices.getClass();
      routedDevices.size();
      ArrayList<AudioDeviceType> list = new ArrayList<>();
      for (AudioDeviceInfo info : routedDevices) {
        info.getClass();
        AudioDeviceType type = ComposerHelper.toDeviceType(info);
        if (type != null) {
          list.add(type);
        }
      }
      Iterator<AudioDeviceType> iterator = list.iterator();
      AudioDeviceType max = null;
      if (iterator.hasNext()) {
        max = iterator.next();
        if (iterator.hasNext()) {
          byte priority;
          priority = max.priority;
          do {
            AudioDeviceType current = iterator.next();
            byte currentPriority = current.priority;
            if (priority < currentPriority) {
              max = current;
              priority = currentPriority;
            }
          } while (iterator.hasNext());
        }
      }
      // A routed result of DEVICE, or no mappable routed device, falls through to the cached
      // sinks, which may yield a more specific type.
      if (max != null && max != AudioDeviceType.DEVICE) {
        return max;
      }
    }
    ArrayList<AudioDeviceInfo> arrayList = new ArrayList<>();
    for (AudioDeviceInfo device : devices) {
      // Only sinks are considered, because the set comes from an outputs query but is still
      // filtered by isSink.
      if (device.isSink()) {
        arrayList.add(device);
      }
    }
    ArrayList<AudioDeviceType> types = new ArrayList<>();
    for (AudioDeviceInfo info2 : arrayList) {
      AudioDeviceType type2 = ComposerHelper.toDeviceType(info2);
      if (type2 != null) {
        types.add(type2);
      }
    }
    Iterator<AudioDeviceType> typeIterator = types.iterator();
    AudioDeviceType max2 = null;
    if (typeIterator.hasNext()) {
      max2 = typeIterator.next();
      if (typeIterator.hasNext()) {
        byte maxPrio;
        maxPrio = max2.priority;
        do {
          AudioDeviceType next = typeIterator.next();
          byte priority = next.priority;
          if (maxPrio < priority) {
            max2 = next;
            maxPrio = priority;
          }
        } while (typeIterator.hasNext());
      }
    }
    AudioDeviceType currentType = max2;
    // With no mappable sink the method returns DEVICE, so it never returns null.
    if (currentType == null) {
      return AudioDeviceType.DEVICE;
    } else {
      return currentType;
    }
  }

  public final synchronized void refreshDevices() {
    // The set is cleared and refilled under the monitor lock, so a refresh rebuilds it from
    // scratch rather than merging with stale entries.
    devices.clear();
    LinkedHashSet<AudioDeviceInfo> linkedHashSet = devices;
    AudioDeviceInfo[] deviceInfos = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
    deviceInfos.getClass();
    CollectionUtils.addAll(linkedHashSet, deviceInfos);
    devices.size();
    Iterator<AudioDeviceInfo> iterator = devices.iterator();
    while (iterator.hasNext()) {
      AudioDeviceInfo next = iterator.next();
      next.getType();
      next.getId();
      next.isSink();
      System.identityHashCode(next);
    }
    AudioDeviceType preferredType = preferredDeviceType();
    preferredType.toString();

    ConnectionStateFlow stateFlow = preferredState;
    // Repeats compareAndSet until it succeeds, replacing whatever value is current with the new
    // preferred type.
    do {
      Object value = stateFlow.getValue();
    } while (!stateFlow.compareAndSet(stateFlow.getValue() == null ? null : stateFlow.getValue(), preferredType));
  }

  public final synchronized StateFlowReader observePreferred() {
    // The first refresh runs before registration, so the returned reader sees a computed value
    // instead of the DEVICE default. Callback events are delivered on the given handler.
    if (!registered) {
      refreshDevices();
      audioManager.registerAudioDeviceCallback(callback, handler);
      registered = true;
    }
    return new StateFlowReader(preferredState);
  }
}
