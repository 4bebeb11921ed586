/*
 * Defines a message record with one required 64-bit SN and nine optional string, double and int32
 * fields, along with its protocol buffer wire encoding, decoding and reflection metadata. Values
 * enter through the Builder, whose setters write straight into a private message instance. build()
 * or a parseFrom call hands that instance out and detaches it, so each builder yields one message.
 * Encoding first runs getSerializedSize, which caches its total, and then writeTo emits every
 * present field in field-number order, while decoding reads tags in a loop and dispatches them to
 * the setters. The outer static block builds the file descriptor and field accessor table used for
 * reflection, and the message's static block forces that step before creating the shared default
 * instance.
 */
package cn.com.dallevel.customer.proto;

/**
 * Holds the message type and the static descriptor state it shares; the private constructor
 * prevents instances.
 */
public final class DAQ_UserActionProtos {
  private DAQ_UserActionProtos() {}
  /**
   * Adds nothing to the registry, since no extensions are declared here.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Each field pairs a value with a has-flag, so an explicitly set zero or empty string is
   * distinguishable from an absent one, and only flagged fields are serialized.
   */
  public static final class DAQ_UserActionMessage extends
      com.google.protobuf.GeneratedMessage {
    // Use DAQ_UserActionMessage.newBuilder() to construct.
    private DAQ_UserActionMessage() {
      initFields();
    }
    /**
     * Skips initFields so the static block can create the default instance before forcing the
     * outer class's descriptors into existence.
     */
    private DAQ_UserActionMessage(boolean noInit) {}
    
    /**
     * Assigned once in the static block below; mergeFrom compares against it by reference to skip
     * merging an empty message.
     */
    private static final DAQ_UserActionMessage defaultInstance;
    public static DAQ_UserActionMessage getDefaultInstance() {
      return defaultInstance;
    }
    
    public DAQ_UserActionMessage getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return cn.com.dallevel.customer.proto.DAQ_UserActionProtos.internal_static_cn_com_dallevel_customer_proto_DAQ_UserActionMessage_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return cn.com.dallevel.customer.proto.DAQ_UserActionProtos.internal_static_cn_com_dallevel_customer_proto_DAQ_UserActionMessage_fieldAccessorTable;
    }
    
    // required int64 SN = 1;
    public static final int SN_FIELD_NUMBER = 1;
    /**
     * Set only by Builder.setSN and cleared by clearSN; isInitialized requires it, so any parse or
     * build() without it fails.
     */
    private boolean hasSN;
    private long sN_ = 0L;
    public boolean hasSN() { return hasSN; }
    public long getSN() { return sN_; }
    
    // optional string EventType = 2;
    public static final int EVENTTYPE_FIELD_NUMBER = 2;
    private boolean hasEventType;
    /**
     * getEventType returns this empty string while hasEventType is false, so callers must check
     * the flag to tell "absent" from "set to empty".
     */
    private java.lang.String eventType_ = "";
    public boolean hasEventType() { return hasEventType; }
    public java.lang.String getEventType() { return eventType_; }
    
    // optional string EventID = 3;
    public static final int EVENTID_FIELD_NUMBER = 3;
    private boolean hasEventID;
    private java.lang.String eventID_ = "";
    public boolean hasEventID() { return hasEventID; }
    public java.lang.String getEventID() { return eventID_; }
    
    // optional string BeginTime = 4;
    public static final int BEGINTIME_FIELD_NUMBER = 4;
    private boolean hasBeginTime;
    private java.lang.String beginTime_ = "";
    public boolean hasBeginTime() { return hasBeginTime; }
    public java.lang.String getBeginTime() { return beginTime_; }
    
    // optional string EndTime = 5;
    public static final int ENDTIME_FIELD_NUMBER = 5;
    private boolean hasEndTime;
    private java.lang.String endTime_ = "";
    public boolean hasEndTime() { return hasEndTime; }
    public java.lang.String getEndTime() { return endTime_; }
    
    // optional double Longitude = 6;
    public static final int LONGITUDE_FIELD_NUMBER = 6;
    private boolean hasLongitude;
    private double longitude_ = 0D;
    public boolean hasLongitude() { return hasLongitude; }
    public double getLongitude() { return longitude_; }
    
    // optional double Latitude = 7;
    public static final int LATITUDE_FIELD_NUMBER = 7;
    private boolean hasLatitude;
    private double latitude_ = 0D;
    public boolean hasLatitude() { return hasLatitude; }
    public double getLatitude() { return latitude_; }
    
    // optional string Token = 8;
    public static final int TOKEN_FIELD_NUMBER = 8;
    private boolean hasToken;
    private java.lang.String token_ = "";
    public boolean hasToken() { return hasToken; }
    public java.lang.String getToken() { return token_; }
    
    // optional int32 UserId = 9;
    public static final int USERID_FIELD_NUMBER = 9;
    private boolean hasUserId;
    private int userId_ = 0;
    public boolean hasUserId() { return hasUserId; }
    public int getUserId() { return userId_; }
    
    // optional string Networks = 10;
    public static final int NETWORKS_FIELD_NUMBER = 10;
    private boolean hasNetworks;
    private java.lang.String networks_ = "";
    public boolean hasNetworks() { return hasNetworks; }
    public java.lang.String getNetworks() { return networks_; }
    
    /**
     * Has nothing to do because every field default here is a constant initializer; it is still
     * called from the constructor and the static block.
     */
    private void initFields() {
    }
    /**
     * SN is the only required field, so a message holding just SN passes, while one with every
     * optional field but no SN fails build() and every parse.
     */
    public final boolean isInitialized() {
      if (!hasSN) return false;
      return true;
    }
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Called for its side effect of filling memoizedSerializedSize before any bytes are emitted;
      // the returned value is not used here.
      getSerializedSize();
      // Fields are written in ascending field-number order and only when their has-flag is set, so
      // values that were never set take no bytes.
      if (hasSN()) {
        output.writeInt64(1, getSN());
      }
      if (hasEventType()) {
        output.writeString(2, getEventType());
      }
      if (hasEventID()) {
        output.writeString(3, getEventID());
      }
      if (hasBeginTime()) {
        output.writeString(4, getBeginTime());
      }
      if (hasEndTime()) {
        output.writeString(5, getEndTime());
      }
      if (hasLongitude()) {
        output.writeDouble(6, getLongitude());
      }
      if (hasLatitude()) {
        output.writeDouble(7, getLatitude());
      }
      if (hasToken()) {
        output.writeString(8, getToken());
      }
      if (hasUserId()) {
        output.writeInt32(9, getUserId());
      }
      if (hasNetworks()) {
        output.writeString(10, getNetworks());
      }
      // Unknown fields collected during parsing are appended last, so data carrying field numbers
      // this class does not know survives a parse and re-serialize round trip.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 marks the size as not yet computed, since a real size is never negative. The cache is
     * never reset, so it stays correct only while the fields stay unchanged after the first call.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Each term is tag bytes plus payload. For example, SN = 300 costs 1 tag byte plus a 2-byte
      // varint, which is 3; each double adds 1 + 8 = 9; EventType "abc" adds 1 tag byte, 1 length
      // byte and 3 bytes, which is 5. Those three fields together total 17.
      size = 0;
      if (hasSN()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, getSN());
      }
      if (hasEventType()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getEventType());
      }
      if (hasEventID()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getEventID());
      }
      if (hasBeginTime()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getBeginTime());
      }
      if (hasEndTime()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getEndTime());
      }
      if (hasLongitude()) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(6, getLongitude());
      }
      if (hasLatitude()) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(7, getLatitude());
      }
      if (hasToken()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, getToken());
      }
      if (hasUserId()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, getUserId());
      }
      if (hasNetworks()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getNetworks());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Every parseFrom overload follows the same path: a fresh builder merges the input, and
     * buildParsed rejects a result lacking SN with the checked InvalidProtocolBufferException
     * rather than the unchecked exception build() throws.
     */
    public static cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads one length-prefixed message and returns null, instead of throwing, when
     * mergeDelimitedFrom reports the stream already at its end. This lets callers read
     * concatenated messages in a loop until null.
     */
    public static cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields set on the prototype, plus its unknown fields, into a fresh builder;
     * the prototype itself is not altered.
     */
    public static Builder newBuilder(cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      /**
       * Holds the message under construction, which the setters write into directly. It becomes
       * null once buildPartial hands it out, and that null is how the builder knows it has been
       * used.
       */
      private cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage result;
      
      // Construct using cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage.newBuilder()
      private Builder() {}
      
      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage();
        return builder;
      }
      
      /**
       * Gives the base Builder access to the message under construction for its generic merge and
       * field operations.
       */
      protected cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage internalGetResult() {
        return result;
      }
      
      /**
       * Replaces the result with a blank message instead of clearing flags one by one. It is
       * refused after build because the old result now belongs to the caller.
       */
      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage();
        return this;
      }
      
      public Builder clone() {
        // Makes a new builder and copies every set field and the unknown fields of the current
        // result into it, so the two builders change independently afterwards.
        return create().mergeFrom(result);
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage.getDescriptor();
      }
      
      public cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage getDefaultInstanceForType() {
        return cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage.getDefaultInstance();
      }
      
      public boolean isInitialized() {
        return result.isInitialized();
      }
      /**
       * The null check lets a second build() reach buildPartial's IllegalStateException instead of
       * failing inside isInitialized.
       */
      public cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      /**
       * Used only by the parse paths; it turns a missing SN into the checked parsing exception
       * those methods declare.
       */
      private cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      public cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        // The message is handed out without copying. Nulling result afterwards stops this builder
        // from mutating a message the caller now holds, and makes later build or clear calls
        // throw.
        cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage returnMe = result;
        result = null;
        return returnMe;
      }
      
      /**
       * A message of the same type takes the field-by-field path below; any other message type is
       * merged by the base class through descriptors.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage) {
          return mergeFrom((cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage other) {
        // Merging the default instance changes nothing, so it returns at once after a reference
        // comparison.
        if (other == cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage.getDefaultInstance()) return this;
        // Only fields present in other overwrite this builder's values, and fields other lacks
        // keep their current values. For example, merging other{SN=5} into a builder holding SN=1
        // and Token="t" leaves SN=5 and Token="t".
        if (other.hasSN()) {
          setSN(other.getSN());
        }
        if (other.hasEventType()) {
          setEventType(other.getEventType());
        }
        if (other.hasEventID()) {
          setEventID(other.getEventID());
        }
        if (other.hasBeginTime()) {
          setBeginTime(other.getBeginTime());
        }
        if (other.hasEndTime()) {
          setEndTime(other.getEndTime());
        }
        if (other.hasLongitude()) {
          setLongitude(other.getLongitude());
        }
        if (other.hasLatitude()) {
          setLatitude(other.getLatitude());
        }
        if (other.hasToken()) {
          setToken(other.getToken());
        }
        if (other.hasUserId()) {
          setUserId(other.getUserId());
        }
        if (other.hasNetworks()) {
          setNetworks(other.getNetworks());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Starts from the unknown fields already held, so a merge adds to them instead of
        // replacing them; the set is stored back on each exit path.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          // Each tag is the field number shifted left by three, OR'ed with the wire type. SN is
          // (1<<3)|0 = 8 for a varint, EventType is (2<<3)|2 = 18 for length-delimited data, and
          // Longitude is (6<<3)|1 = 49 for a 64-bit value.
          int tag = input.readTag();
          switch (tag) {
            // A tag of 0 means the input has ended, so the accumulated unknown fields are saved
            // and the builder is returned.
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              // Tags not matched below are stored as unknown fields, including a known field
              // number sent with an unexpected wire type, such as SN as tag 10. A false return
              // marks an end-group tag, which also ends this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            case 8: {
              // A field that appears more than once is simply set again, so the last occurrence
              // wins.
              setSN(input.readInt64());
              break;
            }
            case 18: {
              setEventType(input.readString());
              break;
            }
            case 26: {
              setEventID(input.readString());
              break;
            }
            case 34: {
              setBeginTime(input.readString());
              break;
            }
            case 42: {
              setEndTime(input.readString());
              break;
            }
            case 49: {
              setLongitude(input.readDouble());
              break;
            }
            case 57: {
              setLatitude(input.readDouble());
              break;
            }
            case 66: {
              setToken(input.readString());
              break;
            }
            case 72: {
              setUserId(input.readInt32());
              break;
            }
            case 82: {
              setNetworks(input.readString());
              break;
            }
          }
        }
      }
      
      
      // required int64 SN = 1;
      public boolean hasSN() {
        return result.hasSN();
      }
      public long getSN() {
        return result.getSN();
      }
      public Builder setSN(long value) {
        // Setting the flag is what makes the value count as present for writeTo,
        // getSerializedSize, isInitialized and mergeFrom, even when the value is 0.
        result.hasSN = true;
        result.sN_ = value;
        return this;
      }
      /**
       * Resets both the flag and the value, so the message reads as if SN had never been set, and
       * build() fails again until it is set.
       */
      public Builder clearSN() {
        result.hasSN = false;
        result.sN_ = 0L;
        return this;
      }
      
      // optional string EventType = 2;
      public boolean hasEventType() {
        return result.hasEventType();
      }
      public java.lang.String getEventType() {
        return result.getEventType();
      }
      public Builder setEventType(java.lang.String value) {
        // String setters reject null with a NullPointerException; to make a field absent, use the
        // matching clear method.
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasEventType = true;
        result.eventType_ = value;
        return this;
      }
      public Builder clearEventType() {
        result.hasEventType = false;
        // The default instance holds the empty-string initializer, so a cleared field reads the
        // same as one never set.
        result.eventType_ = getDefaultInstance().getEventType();
        return this;
      }
      
      // optional string EventID = 3;
      public boolean hasEventID() {
        return result.hasEventID();
      }
      public java.lang.String getEventID() {
        return result.getEventID();
      }
      public Builder setEventID(java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasEventID = true;
        result.eventID_ = value;
        return this;
      }
      public Builder clearEventID() {
        result.hasEventID = false;
        result.eventID_ = getDefaultInstance().getEventID();
        return this;
      }
      
      // optional string BeginTime = 4;
      public boolean hasBeginTime() {
        return result.hasBeginTime();
      }
      public java.lang.String getBeginTime() {
        return result.getBeginTime();
      }
      public Builder setBeginTime(java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasBeginTime = true;
        result.beginTime_ = value;
        return this;
      }
      public Builder clearBeginTime() {
        result.hasBeginTime = false;
        result.beginTime_ = getDefaultInstance().getBeginTime();
        return this;
      }
      
      // optional string EndTime = 5;
      public boolean hasEndTime() {
        return result.hasEndTime();
      }
      public java.lang.String getEndTime() {
        return result.getEndTime();
      }
      public Builder setEndTime(java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasEndTime = true;
        result.endTime_ = value;
        return this;
      }
      public Builder clearEndTime() {
        result.hasEndTime = false;
        result.endTime_ = getDefaultInstance().getEndTime();
        return this;
      }
      
      // optional double Longitude = 6;
      public boolean hasLongitude() {
        return result.hasLongitude();
      }
      public double getLongitude() {
        return result.getLongitude();
      }
      /**
       * Any double, including NaN or the infinities, is stored as given, with no range check.
       */
      public Builder setLongitude(double value) {
        result.hasLongitude = true;
        result.longitude_ = value;
        return this;
      }
      public Builder clearLongitude() {
        result.hasLongitude = false;
        result.longitude_ = 0D;
        return this;
      }
      
      // optional double Latitude = 7;
      public boolean hasLatitude() {
        return result.hasLatitude();
      }
      public double getLatitude() {
        return result.getLatitude();
      }
      public Builder setLatitude(double value) {
        result.hasLatitude = true;
        result.latitude_ = value;
        return this;
      }
      public Builder clearLatitude() {
        result.hasLatitude = false;
        result.latitude_ = 0D;
        return this;
      }
      
      // optional string Token = 8;
      public boolean hasToken() {
        return result.hasToken();
      }
      public java.lang.String getToken() {
        return result.getToken();
      }
      public Builder setToken(java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasToken = true;
        result.token_ = value;
        return this;
      }
      public Builder clearToken() {
        result.hasToken = false;
        result.token_ = getDefaultInstance().getToken();
        return this;
      }
      
      // optional int32 UserId = 9;
      public boolean hasUserId() {
        return result.hasUserId();
      }
      public int getUserId() {
        return result.getUserId();
      }
      /**
       * Negative values are accepted; on the wire an int32 is sign-extended, so a negative UserId
       * takes a 10-byte varint plus its tag.
       */
      public Builder setUserId(int value) {
        result.hasUserId = true;
        result.userId_ = value;
        return this;
      }
      public Builder clearUserId() {
        result.hasUserId = false;
        result.userId_ = 0;
        return this;
      }
      
      // optional string Networks = 10;
      public boolean hasNetworks() {
        return result.hasNetworks();
      }
      public java.lang.String getNetworks() {
        return result.getNetworks();
      }
      public Builder setNetworks(java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasNetworks = true;
        result.networks_ = value;
        return this;
      }
      public Builder clearNetworks() {
        result.hasNetworks = false;
        result.networks_ = getDefaultInstance().getNetworks();
        return this;
      }
      
    }
    
    static {
      // The default instance uses the no-init constructor. internalForceInit then ensures the
      // outer class's static block has built the descriptors before initFields runs on it.
      defaultInstance = new DAQ_UserActionMessage(true);
      cn.com.dallevel.customer.proto.DAQ_UserActionProtos.internalForceInit();
      defaultInstance.initFields();
    }
  }
  
  /**
   * This field and the accessor table below are filled by the assigner in the outer static block
   * and stay null until it has run.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_cn_com_dallevel_customer_proto_DAQ_UserActionMessage_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_cn_com_dallevel_customer_proto_DAQ_UserActionMessage_fieldAccessorTable;
  
  /**
   * Returns the descriptor assigned during class initialization; it is the root that the message's
   * getDescriptor reaches through its own field.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of the descriptor for this message's definition, which the library parses to
    // rebuild the file descriptor when the class loads.
    java.lang.String[] descriptorData = {
      "\n\027DAQ_UserActionMsg.proto\022\031cn.com.cbd.cus" +
      "tomer.proto\"\301\001\n\025DAQ_UserActionMessage\022\n\n" +
      "\002SN\030\001 \002(\003\022\021\n\tEventType\030\002 \001(\t\022\017\n\007EventID" +
      "\030\003 \001(\t\022\021\n\tBeginTime\030\004 \001(\t\022\017\n\007EndTime\030\005 \001" +
      "(\t\022\021\n\tLongitude\030\006 \001(\001\022\020\n\010Latitude\030\007 \001(\001\022" +
      "\r\n\005Token\030\010 \001(\t\022\016\n\006UserId\030\t \001(\005\022\020\n\010Network" +
      "s\030\n \001(\tB1\n\031cn.com.cbd.customer.protoB\024DA" +
      "Q_UserActionProtos"
    };
    // The library calls this back once the descriptor is built. It publishes the file descriptor,
    // takes the first message type, and binds the listed field names to this class's accessor
    // methods for reflective get and set.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_cn_com_dallevel_customer_proto_DAQ_UserActionMessage_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_cn_com_dallevel_customer_proto_DAQ_UserActionMessage_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_cn_com_dallevel_customer_proto_DAQ_UserActionMessage_descriptor,
              new java.lang.String[] { "SN", "EventType", "EventID", "BeginTime", "EndTime", "Longitude", "Latitude", "Token", "UserId", "Networks", },
              cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage.class,
              cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage.Builder.class);
          // Returning null signals that there are no extensions to register.
          return null;
        }
      };
    // The empty array means the descriptor depends on no other files.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
  /**
   * The body is empty, but calling it still makes the JVM finish this class's static
   * initialization first, which is the effect the message's static block depends on.
   */
  public static void internalForceInit() {}
}
