/*
 * Holds an application's identifier, version strings, installation UUID and development-platform
 * details as an immutable value with field-based equality, a matching hash and a readable text
 * form. equals and hashCode cover the same six fields, so equal instances always hash alike.
 * toString also prints a fixed organization=null entry that has no backing field.
 */
package unnamed;

public final class ApplicationData extends BaseValue {
  public final String identifier;
  public final String version;
  public final String displayVersion;
  public final String installationUuid;
  public final String developmentPlatform;
  public final String developmentPlatformVersion;

  public ApplicationData(String identifier, String version, String displayVersion, String installationUuid, String developmentPlatform, String developmentPlatformVersion) {
    this.identifier = identifier;
    this.version = version;
    this.displayVersion = displayVersion;
    this.installationUuid = installationUuid;
    this.developmentPlatform = developmentPlatform;
    this.developmentPlatformVersion = developmentPlatformVersion;
  }

  /**
   * Returns false for any object that is not an ApplicationData. identifier and version are
   * compared with direct equals calls, so both must be non-null on this instance. The other four
   * fields count as equal when both sides are null.
   */
  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof ApplicationData) {
      ApplicationData other = (ApplicationData) ((BaseValue) obj);
      String str;
      String str2;
      if (this.identifier.equals(other.identifier) && this.version.equals(other.version) && ((str = this.displayVersion) != null ? str.equals(other.displayVersion) : other.displayVersion == null) && ((str2 = this.installationUuid) != null ? str2.equals(other.installationUuid) : other.installationUuid == null)) {
        String str3 = this.developmentPlatform;
        String str4 = other.developmentPlatform;
        if (str3 != null ? str3.equals(str4) : str4 == null) {
          String str5 = this.developmentPlatformVersion;
          String str6 = other.developmentPlatformVersion;
          if (str5 != null ? str5.equals(str6) : str6 == null) {
            return true;
          }
        }
      }
      return false;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Folds the fields in declaration order with the multiplier 1000003, using 0 for each null
    // optional field. The constant -721379959 is 1000003 * 1000003 wrapped to 32 bits
    // (1000006000009 mod 2^32, read as a signed int). Multiplying by it once therefore equals
    // multiplying by 1000003, XOR-ing in 0 for the organization slot, and multiplying by 1000003
    // again.
    int hashCode = this.identifier.hashCode();
    int hashCode2 = this.version.hashCode();
    String str = this.displayVersion;
    // -721379959 folds in the always-null organization field
    int hashCode3 = ((((((hashCode ^ 1000003) * 1000003) ^ hashCode2) * 1000003) ^ (str == null ? 0 : str.hashCode())) * (-721379959)) ^ (this.installationUuid == null ? 0 : this.installationUuid.hashCode());
    String str2 = this.developmentPlatform;
    int hashCode4 = ((hashCode3 * 1000003) ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
    String str3 = this.developmentPlatformVersion;
    int i = 0;
    if (str3 != null) {
      i = str3.hashCode();
    }
    return hashCode4 ^ i;
  }

  /**
   * Produces Application{identifier=..., version=..., displayVersion=..., organization=null,
   * installationUuid=..., developmentPlatform=..., developmentPlatformVersion=...}, and
   * StringBuilder.append prints any null field as the word null.
   */
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("Application{identifier=");
    sb.append(this.identifier);
    sb.append(", version=");
    sb.append(this.version);
    sb.append(", displayVersion=");
    sb.append(this.displayVersion);
    sb.append(", organization=null, installationUuid=");
    sb.append(this.installationUuid);
    sb.append(", developmentPlatform=");
    sb.append(this.developmentPlatform);
    sb.append(", developmentPlatformVersion=");
    return Messages.build(sb, this.developmentPlatformVersion, "}");
  }
}
