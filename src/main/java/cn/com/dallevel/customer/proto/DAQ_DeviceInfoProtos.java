/*
 * Holds one protocol-buffer message type, DAQ_DeviceInfoMessage, with an int64 SN, fifteen string
 * fields, two double fields and an int32 field, plus the static descriptor data that lets the
 * protobuf library reflect over it. A Builder owns a mutable message instance; its setters write
 * straight into that instance's value and presence fields, and build hands that same object out
 * and then drops it, so each builder yields one message. Parsing runs through the builder's
 * tag-switch loop and serialization through writeTo, both keyed by the same field numbers. Loading
 * the message class first forces the outer class to build the file descriptor, which fills the
 * descriptor and accessor-table fields that reflection reads.
 */
package cn.com.dallevel.customer.proto;

/**
 * Outer holder class: it is never instantiated and only carries the nested message type and the
 * static descriptor state shared with it.
 */
public final class DAQ_DeviceInfoProtos {
	private DAQ_DeviceInfoProtos(){}
	/**
	 * The body is empty, so the given registry is left exactly as it was passed in.
	 */
	public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry){}
	/**
	 * Protobuf type {@code cn.com.dallevel.customer.proto.DAQ_DeviceInfoMessage}
	 *
	 * <pre>
	 * 设备信息记录
	 * </pre>
	 */
	public static final class DAQ_DeviceInfoMessage extends
	        com.google.protobuf.GeneratedMessage {

		/**
		 * Used by Builder.create and Builder.clear to start from an instance whose presence flags
		 * are all false.
		 */
		private DAQ_DeviceInfoMessage() {
			initFields();
		}
		/**
		 * Used only for the shared default instance; Java field initializers still run here, so
		 * every value starts at its declared default.
		 */
		private DAQ_DeviceInfoMessage(boolean noInit) {}
		/**
		 * Assigned once in the static block below; Builder.mergeFrom compares against it by
		 * identity to skip merging an empty message.
		 */
		private static final DAQ_DeviceInfoMessage defaultInstance;
		public static DAQ_DeviceInfoMessage getDefaultInstance(){
			return defaultInstance;
		}
		public DAQ_DeviceInfoMessage getDefaultInstanceForType() {
			return defaultInstance;
		}
		/**
		 * Returns a static field that is filled by the outer class's static block, which the
		 * nested static block forces to run before this class is usable.
		 */
		public static final com.google.protobuf.Descriptors.Descriptor getDescriptor(){
			return internal_static_cn_com_dallevel_customer_proto_DAQ_DeviceInfoMessage_descriptor;
		}
		protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable(){
			return internal_static_cn_com_dallevel_customer_proto_DAQ_DeviceInfoMessage_fieldAccessorTable;
		}
		
		// required int64 SN = 1;
		public static final int SN_FIELD_NUMBER = 1;
		/**
		 * Presence is tracked apart from the value, so a field explicitly set to its default still
		 * counts as present and is still written out.
		 */
		private boolean hasSN;
		/**
		 * Default used when SN was never set or was cleared; callers must check hasSN to tell
		 * "unset" from a real value of 0.
		 */
		private long sN_ = 0L;
		public boolean hasSN() { return hasSN ;}
		public long getSN() { return sN_ ;}
		
		// optional string EventID = 2;
		public static final int EVENTID_FIELD_NUMBER = 2;
		private boolean hasEventID;
		/**
		 * String fields start at this initializer value, and the builder's clear methods restore
		 * the default instance's value, which comes from the same initializer.
		 */
		private String eventID_ = "";
		public boolean hasEventID() { return hasEventID ;}
		public String getEventID() { return eventID_ ;}
		
		// optional string AppKey = 3;
		public static final int APPKEY_FIELD_NUMBER = 3;
		private boolean hasAppKey;
		private String appKey_ = "";
		public boolean hasAppKey() { return hasAppKey ;}
		public String getAppKey() { return appKey_ ;}
		
		// optional string AppVersion = 4;
		public static final int APPVERSION_FIELD_NUMBER = 4;
		private boolean hasAppVersion;
		private String appVersion_ = "";
		public boolean hasAppVersion() { return hasAppVersion ;}
		public String getAppVersion() { return appVersion_ ;}
		
		// optional string BeginTime = 5;
		public static final int BEGINTIME_FIELD_NUMBER = 5;
		private boolean hasBeginTime;
		private String beginTime_ = "";
		public boolean hasBeginTime() { return hasBeginTime ;}
		public String getBeginTime() { return beginTime_ ;}
		
		// optional string EndTime = 6;
		public static final int ENDTIME_FIELD_NUMBER = 6;
		private boolean hasEndTime;
		private String endTime_ = "";
		public boolean hasEndTime() { return hasEndTime ;}
		public String getEndTime() { return endTime_ ;}
		
		// optional double Longitude = 7;
		public static final int LONGITUDE_FIELD_NUMBER = 7;
		private boolean hasLongitude;
		/**
		 * Double fields default to 0D, and clearLongitude/clearLatitude reset to that literal
		 * instead of reading the default instance.
		 */
		private double longitude_ = 0D;
		public boolean hasLongitude() { return hasLongitude ;}
		public double getLongitude() { return longitude_ ;}
		
		// optional double Latitude = 8;
		public static final int LATITUDE_FIELD_NUMBER = 8;
		private boolean hasLatitude;
		private double latitude_ = 0D;
		public boolean hasLatitude() { return hasLatitude ;}
		public double getLatitude() { return latitude_ ;}
		
		// optional string Token = 9;
		public static final int TOKEN_FIELD_NUMBER = 9;
		private boolean hasToken;
		private String token_ = "";
		public boolean hasToken() { return hasToken ;}
		public String getToken() { return token_ ;}
		
		// optional string ClientType = 10;
		public static final int CLIENTTYPE_FIELD_NUMBER = 10;
		private boolean hasClientType;
		private String clientType_ = "";
		public boolean hasClientType() { return hasClientType ;}
		public String getClientType() { return clientType_ ;}
		
		// optional string ClientOSAndVersion = 11;
		public static final int CLIENTOSANDVERSION_FIELD_NUMBER = 11;
		private boolean hasClientOSAndVersion;
		private String clientOSAndVersion_ = "";
		public boolean hasClientOSAndVersion() { return hasClientOSAndVersion ;}
		public String getClientOSAndVersion() { return clientOSAndVersion_ ;}
		
		// optional string ClientBrandAndModel = 12;
		public static final int CLIENTBRANDANDMODEL_FIELD_NUMBER = 12;
		private boolean hasClientBrandAndModel;
		private String clientBrandAndModel_ = "";
		public boolean hasClientBrandAndModel() { return hasClientBrandAndModel ;}
		public String getClientBrandAndModel() { return clientBrandAndModel_ ;}
		
		// optional string ClientId = 13;
		public static final int CLIENTID_FIELD_NUMBER = 13;
		private boolean hasClientId;
		private String clientId_ = "";
		public boolean hasClientId() { return hasClientId ;}
		public String getClientId() { return clientId_ ;}
		
		// optional string ClientSubId = 14;
		public static final int CLIENTSUBID_FIELD_NUMBER = 14;
		private boolean hasClientSubId;
		private String clientSubId_ = "";
		public boolean hasClientSubId() { return hasClientSubId ;}
		public String getClientSubId() { return clientSubId_ ;}
		
		// optional string UserType = 15;
		public static final int USERTYPE_FIELD_NUMBER = 15;
		private boolean hasUserType;
		private String userType_ = "";
		public boolean hasUserType() { return hasUserType ;}
		public String getUserType() { return userType_ ;}
		
		// optional int32 UserId = 16;
		public static final int USERID_FIELD_NUMBER = 16;
		private boolean hasUserId;
		/**
		 * Reset to 0 by clearUserId, matching this initializer.
		 */
		private int userId_ = 0;
		public boolean hasUserId() { return hasUserId ;}
		public int getUserId() { return userId_ ;}
		
		// optional string Networks = 17;
		public static final int NETWORKS_FIELD_NUMBER = 17;
		private boolean hasNetworks;
		private String networks_ = "";
		public boolean hasNetworks() { return hasNetworks ;}
		public String getNetworks() { return networks_ ;}
		
		// optional string Operators = 18;
		public static final int OPERATORS_FIELD_NUMBER = 18;
		private boolean hasOperators;
		private String operators_ = "";
		public boolean hasOperators() { return hasOperators ;}
		public String getOperators() { return operators_ ;}
		
		/**
		 * Empty, so all defaults come from the field initializers; the static block still calls it
		 * on the default instance.
		 */
		private void initFields() {
		}
		/**
		 * Only SN is checked: the result is false exactly when SN has not been set, and every
		 * other field may be absent without failing.
		 */
		public final boolean isInitialized() {
			if(!hasSN){
				return hasSN;
			}
			return true;
		}
		
		/**
		 * Writes each present field in ascending field-number order, then any unknown fields kept
		 * from parsing, so re-serializing a parsed message keeps the fields it did not recognise.
		 */
		public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
			// Computes and memoizes the total size before any bytes go out; the return value
			// itself is not used here.
			getSerializedSize();
			// Each field is written only when its presence flag is set, so an unset field costs no
			// bytes at all.
			if(hasSN()){
				output.writeInt64(1, getSN());
			}
			if(hasEventID()){
				output.writeString(2, getEventID());
			}
			if(hasAppKey()){
				output.writeString(3, getAppKey());
			}
			if(hasAppVersion()){
				output.writeString(4, getAppVersion());
			}
			if(hasBeginTime()){
				output.writeString(5, getBeginTime());
			}
			if(hasEndTime()){
				output.writeString(6, getEndTime());
			}
			// Doubles are written as fixed 8-byte values, so each present coordinate always adds 9
			// bytes: one tag byte plus eight data bytes.
			if(hasLongitude()){
				output.writeDouble(7, getLongitude());
			}
			if(hasLatitude()){
				output.writeDouble(8, getLatitude());
			}
			if(hasToken()){
				output.writeString(9, getToken());
			}
			if(hasClientType()){
				output.writeString(10, getClientType());
			}
			if(hasClientOSAndVersion()){
				output.writeString(11, getClientOSAndVersion());
			}
			if(hasClientBrandAndModel()){
				output.writeString(12, getClientBrandAndModel());
			}
			if(hasClientId()){
				output.writeString(13, getClientId());
			}
			if(hasClientSubId()){
				output.writeString(14, getClientSubId());
			}
			if(hasUserType()){
				output.writeString(15, getUserType());
			}
			// Field numbers 16 and above need a two-byte tag; for example setUserId(0) still
			// writes tag 128 as two bytes followed by a one-byte zero, 3 bytes in total.
			if(hasUserId()){
				output.writeInt32(16, getUserId());
			}
			if(hasNetworks()){
				output.writeString(17, getNetworks());
			}
			if(hasOperators()){
				output.writeString(18, getOperators());
			}
			// Unknown fields go last, after all the known fields.
			getUnknownFields().writeTo(output);
		}

		/**
		 * The value -1 marks "not yet computed"; any real size is zero or more, so -1 can never
		 * collide with a true result.
		 */
		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			// Returns the cached size without re-checking the fields, so the first computed size
			// is reused on every later call.
			if(size != -1) return size;
			size = 0;
			if(hasSN()){
				// Example: SN = 300 takes one tag byte plus a two-byte varint, 3 bytes; a negative
				// SN always takes 10 value bytes because int64 varints are sign-extended.
				size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, getSN());
			}
			if(hasEventID()){
				// A string's size is tag plus length prefix plus UTF-8 bytes; for example EventID
				// "abc" gives 1 + 1 + 3 = 5 bytes.
				size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getEventID());
			}
			if(hasAppKey()){
				size += com.google.protobuf.CodedOutputStream.computeStringSize(3, getAppKey());
			}
			if(hasAppVersion()){
				size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getAppVersion());
			}
			if(hasBeginTime()){
				size += com.google.protobuf.CodedOutputStream.computeStringSize(5, getBeginTime());
			}
			if(hasEndTime()){
				size += com.google.protobuf.CodedOutputStream.computeStringSize(6, getEndTime());
			}
			if(hasLongitude()){
				// computeDoubleSize for field 7 is always 1 + 8 = 9 bytes, whatever the value.
				size += com.google.protobuf.CodedOutputStream.computeDoubleSize(7, getLongitude());
			}
			if(hasLatitude()){
				size += com.google.protobuf.CodedOutputStream.computeDoubleSize(8, getLatitude());
			}
			if(hasToken()){
				size += com.google.protobuf.CodedOutputStream.computeStringSize(9, getToken());
			}
			if(hasClientType()){
				size += com.google.protobuf.CodedOutputStream.computeStringSize(10, getClientType());
			}
			if(hasClientOSAndVersion()){
				size += com.google.protobuf.CodedOutputStream.computeStringSize(11, getClientOSAndVersion());
			}
			if(hasClientBrandAndModel()){
				size += com.google.protobuf.CodedOutputStream.computeStringSize(12, getClientBrandAndModel());
			}
			if(hasClientId()){
				size += com.google.protobuf.CodedOutputStream.computeStringSize(13, getClientId());
			}
			if(hasClientSubId()){
				size += com.google.protobuf.CodedOutputStream.computeStringSize(14, getClientSubId());
			}
			if(hasUserType()){
				size += com.google.protobuf.CodedOutputStream.computeStringSize(15, getUserType());
			}
			if(hasUserId()){
				// For field 16 the tag takes 2 bytes; a non-negative id under 128 adds 1 more
				// byte, and a negative id adds 10 because int32 is sign-extended to 64 bits on the
				// wire.
				size += com.google.protobuf.CodedOutputStream.computeInt32Size(16, getUserId());
			}
			if(hasNetworks()){
				size += com.google.protobuf.CodedOutputStream.computeStringSize(17, getNetworks());
			}
			if(hasOperators()){
				size += com.google.protobuf.CodedOutputStream.computeStringSize(18, getOperators());
			}
			// Unknown fields count toward the size here, matching their write in writeTo.
			size += getUnknownFields().getSerializedSize();
			// Stored so that the call in writeTo and any later callers get this number without
			// walking the fields again.
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Every parseFrom overload follows the same path: a fresh builder merges the input and
		 * then buildParsed rejects a result without SN by throwing InvalidProtocolBufferException.
		 */
		public static DAQ_DeviceInfoMessage parseFrom(com.google.protobuf.ByteString data)
		throws com.google.protobuf.InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data).buildParsed();
		}
		public static DAQ_DeviceInfoMessage parseFrom(
		        com.google.protobuf.ByteString data,
		        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
		throws com.google.protobuf.InvalidProtocolBufferException {
			// The registry is handed on to mergeFrom; this message has no extension fields, so it
			// only reaches parseUnknownField.
			return newBuilder().mergeFrom(data, extensionRegistry)
			        .buildParsed();
		}
		public static DAQ_DeviceInfoMessage parseFrom(byte[] data)
		throws com.google.protobuf.InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data).buildParsed();
		}
		public static DAQ_DeviceInfoMessage parseFrom(
		        byte[] data,
		        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
		throws com.google.protobuf.InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
			        .buildParsed();
		}
		/**
		 * Reads the stream until it ends, so the whole remaining stream is treated as one message.
		 */
		public static DAQ_DeviceInfoMessage parseFrom(java.io.InputStream input)
		throws java.io.IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}
		public static DAQ_DeviceInfoMessage parseFrom(
		        java.io.InputStream input,
		        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
		throws java.io.IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
			        .buildParsed();
		}
		/**
		 * Reads a length-prefixed message; when mergeDelimitedFrom reports that no message was
		 * available, this returns null instead of throwing, so callers reading a sequence must
		 * test for null.
		 */
		public static DAQ_DeviceInfoMessage parseDelimitedFrom(java.io.InputStream input)
		throws java.io.IOException {
			Builder builder = newBuilder();
			if(builder.mergeDelimitedFrom(input)){
				return builder.buildParsed();
			}else{
				return null;
			}
		}
		public static DAQ_DeviceInfoMessage parseDelimitedFrom(
		        java.io.InputStream input,
		        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
		throws java.io.IOException {
			Builder builder = newBuilder();
			if(builder.mergeDelimitedFrom(input, extensionRegistry)){
				return builder.buildParsed();
			}else{
				return null;
			}
		}
		/**
		 * Parses straight from an already-wrapped coded stream, with no extra buffering layer.
		 */
		public static DAQ_DeviceInfoMessage parseFrom(com.google.protobuf.CodedInputStream input)
		throws java.io.IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}
		public static DAQ_DeviceInfoMessage parseFrom(
		        com.google.protobuf.CodedInputStream input,
		        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
		throws java.io.IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
			        .buildParsed();
		}

		/**
		 * Each call makes a new builder holding its own new mutable message, so builders never
		 * share state.
		 */
		public static Builder newBuilder(){
			return Builder.create();
		}
		public Builder newBuilderForType() {return newBuilder();}
		/**
		 * Copies only the fields whose presence flags are set in the prototype, plus its unknown
		 * fields.
		 */
		public static Builder newBuilder(DAQ_DeviceInfoMessage prototype){
			return newBuilder().mergeFrom(prototype);
		}
		/**
		 * The copy goes into a fresh builder, so editing it never touches this message.
		 */
		public Builder toBuilder() {return newBuilder(this);}

		/**
		 * Protobuf type {@code cn.com.dallevel.customer.proto.DAQ_DeviceInfoMessage}
		 *
		 * <pre>
		 * 设备信息记录
		 * </pre>
		 */
		public static final class Builder extends
		        com.google.protobuf.GeneratedMessage.Builder<Builder>{
			/**
			 * Private so that builders are only made through create, which attaches the result
			 * instance before any setter runs.
			 */
			private Builder() {}

			/**
			 * The message being filled; setters mutate it in place, and buildPartial hands this
			 * very object out and sets the field to null, ending the builder's use.
			 */
			private DAQ_DeviceInfoMessage result;

			/**
			 * Creating the result here, not in the constructor, keeps the single place that pairs
			 * a builder with its own message instance.
			 */
			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new DAQ_DeviceInfoMessage();
				return builder;
			}
			protected DAQ_DeviceInfoMessage internalGetResult(){
				return result;
			}
			/**
			 * Replaces the whole result instance, which drops every set field and every unknown
			 * field at once; it refuses to run once the result has been handed out.
			 */
			public Builder clear(){
				if(result == null){
					throw new IllegalStateException(
					        "Cannot call clear() after build().");
				}
				result = new DAQ_DeviceInfoMessage();
				return this;
			}
			/**
			 * Produces an independent builder by merging the current result's set fields into a
			 * newly created one.
			 */
			public Builder clone(){
				return create().mergeFrom(result);
			}
			public com.google.protobuf.Descriptors.Descriptor getDescriptorForType(){
				return DAQ_DeviceInfoMessage.getDescriptor();
			}
			public DAQ_DeviceInfoMessage getDefaultInstanceForType(){
				return DAQ_DeviceInfoMessage.getDefaultInstance();
			}
			/**
			 * Delegates to the result, so it reports false until setSN has been called.
			 */
			public boolean isInitialized(){
				return result.isInitialized();
			}
			/**
			 * Throws UninitializedMessageException when SN is missing; when the result is already
			 * gone, the check is skipped and buildPartial raises the IllegalStateException
			 * instead.
			 */
			public DAQ_DeviceInfoMessage build(){
				if(result != null && !isInitialized()){
					throw newUninitializedMessageException(result);
				}
				return buildPartial();
			}
			/**
			 * Same check as build, but converts the failure to InvalidProtocolBufferException so
			 * parse callers see one exception type for bad input.
			 */
			private DAQ_DeviceInfoMessage buildParsed()
			throws com.google.protobuf.InvalidProtocolBufferException{
				if(!isInitialized())	{
					throw newUninitializedMessageException(result)
					        .asInvalidProtocolBufferException();
				}
				return buildPartial();
			}
			/**
			 * Transfers ownership of the result: afterwards the builder holds null, so a second
			 * build throws instead of returning a message another caller might still be changing.
			 */
			public DAQ_DeviceInfoMessage buildPartial(){
				if(result == null){
					throw new IllegalStateException(
					        "build() has already been called on this Builder.");
				}
				DAQ_DeviceInfoMessage returnMe = result;
				result = null;
				return returnMe;
			}
			/**
			 * A message of this exact class takes the field-by-field path below; any other Message
			 * goes through the library's generic reflective merge.
			 */
			public Builder mergeFrom(com.google.protobuf.Message other){
				if(other instanceof DAQ_DeviceInfoMessage){
					return mergeFrom((DAQ_DeviceInfoMessage)other);
				}else{
					super.mergeFrom(other);
					return this;
				}
			}
			/**
			 * Each field the other message has set overwrites this builder's value; fields unset
			 * in other leave this builder's values alone.
			 */
			public Builder mergeFrom(DAQ_DeviceInfoMessage other){
				// Identity check against the shared default instance, whose presence flags are all
				// false, so merging it would change nothing.
				if(other == DAQ_DeviceInfoMessage.getDefaultInstance()) return this;
				if(other.hasSN()){
					setSN(other.getSN());
				}
				if(other.hasEventID()){
					setEventID(other.getEventID());
				}
				if(other.hasAppKey()){
					setAppKey(other.getAppKey());
				}
				if(other.hasAppVersion()){
					setAppVersion(other.getAppVersion());
				}
				if(other.hasBeginTime()){
					setBeginTime(other.getBeginTime());
				}
				if(other.hasEndTime()){
					setEndTime(other.getEndTime());
				}
				if(other.hasLongitude()){
					setLongitude(other.getLongitude());
				}
				if(other.hasLatitude()){
					setLatitude(other.getLatitude());
				}
				if(other.hasToken()){
					setToken(other.getToken());
				}
				if(other.hasClientType()){
					setClientType(other.getClientType());
				}
				if(other.hasClientOSAndVersion()){
					setClientOSAndVersion(other.getClientOSAndVersion());
				}
				if(other.hasClientBrandAndModel()){
					setClientBrandAndModel(other.getClientBrandAndModel());
				}
				if(other.hasClientId()){
					setClientId(other.getClientId());
				}
				if(other.hasClientSubId()){
					setClientSubId(other.getClientSubId());
				}
				if(other.hasUserType()){
					setUserType(other.getUserType());
				}
				if(other.hasUserId()){
					setUserId(other.getUserId());
				}
				if(other.hasNetworks()){
					setNetworks(other.getNetworks());
				}
				if(other.hasOperators()){
					setOperators(other.getOperators());
				}
				// Unknown fields from the other message are merged in and not replaced, so fields
				// already kept by this builder are preserved.
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}
			/**
			 * Reads tag-value pairs until the input ends or an end-group tag arrives; a field seen
			 * twice keeps its last value because each case simply calls the setter again.
			 */
			public Builder mergeFrom(
			        com.google.protobuf.CodedInputStream input,
			        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException{
				// Starts from the unknown fields already held, so repeated merges add to them and
				// do not lose earlier ones.
				com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder(this.getUnknownFields());
				while(true){
					// Each tag is the field number shifted left by 3, ORed with the wire type in
					// the low 3 bits.
					int tag = input.readTag();
					switch(tag){
					// A tag of 0 means the input has ended; the collected unknown fields are
					// stored before returning.
					case 0:
						this.setUnknownFields(unknownFields.build());
						return this;
					default:{
						// Unrecognised tags are kept in unknownFields; a false return means an
						// end-group tag was read, which ends this message.
						if(!parseUnknownField(input, unknownFields, extensionRegistry, tag)){
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						break;
					}
					// 8 = field 1 << 3 with wire type 0 (varint), so SN is read as a varint int64.
					case 8:{
						setSN(input.readInt64());
						break;
					}
					// 18 = field 2 << 3 | 2, the length-delimited wire type that every string
					// field here uses.
					case 18:{
						setEventID(input.readString());
						break;
					}
					case 26:{
						setAppKey(input.readString());
						break;
					}
					case 34:{
						setAppVersion(input.readString());
						break;
					}
					case 42:{
						setBeginTime(input.readString());
						break;
					}
					case 50:{
						setEndTime(input.readString());
						break;
					}
					// 57 = field 7 << 3 | 1, the fixed 64-bit wire type, which carries the 8 bytes
					// of the double.
					case 57:{
						setLongitude(input.readDouble());
						break;
					}
					// 65 = field 8 << 3 | 1, again a fixed 64-bit double.
					case 65:{
						setLatitude(input.readDouble());
						break;
					}
					case 74:{
						setToken(input.readString());
						break;
					}
					case 82:{
						setClientType(input.readString());
						break;
					}
					case 90:{
						setClientOSAndVersion(input.readString());
						break;
					}
					case 98:{
						setClientBrandAndModel(input.readString());
						break;
					}
					case 106:{
						setClientId(input.readString());
						break;
					}
					case 114:{
						setClientSubId(input.readString());
						break;
					}
					case 122:{
						setUserType(input.readString());
						break;
					}
					// 128 = field 16 << 3 | 0, so UserId arrives as a varint and takes a two-byte
					// tag.
					case 128:{
						setUserId(input.readInt32());
						break;
					}
					case 138:{
						setNetworks(input.readString());
						break;
					}
					// 146 = field 18 << 3 | 2; a field 18 with any other wire type has a different
					// tag and falls to the default branch as an unknown field.
					case 146:{
						setOperators(input.readString());
						break;
					}
					}
				}

			}
			
			// required int64 SN = 1;
			/**
			* <code>required int64 SN = 1;</code>
			*/
			public boolean hasSN() {
				// Builder getters read straight from the result instance, so they show every
				// setter call made so far.
				return result.hasSN();
			}
			/**
			* <code>required int64 SN = 1;</code>
			*/
			public long getSN() {
				return result.getSN();
			}
			/**
			* <code>required int64 SN = 1;</code>
			*/
			public Builder setSN(long value) {
				// The flag is set together with the value so that writeTo and getSerializedSize
				// include the field even when the value is 0.
				result.hasSN = true;
				result.sN_ = value;
				return this;
			}
			/**
			* <code>required int64 SN = 1;</code>
			*/
			public Builder clearSN() {
				// Clearing lowers the flag, so isInitialized and build fail again until SN is set
				// once more.
				result.hasSN = false;
				result.sN_ = 0L;
				return this;
			}
			
			// optional string EventID = 2;
			/**
			* 事件ID
			*
			* <code>optional string EventID = 2;</code>
			*/
			public boolean hasEventID() {
				return result.hasEventID();
			}
			/**
			* 事件ID
			*
			* <code>optional string EventID = 2;</code>
			*/
			public String getEventID() {
				return result.getEventID();
			}
			/**
			* 事件ID
			*
			* <code>optional string EventID = 2;</code>
			*/
			public Builder setEventID(String value) {
				// Null is rejected before any field changes, so a failed call leaves both the flag
				// and the old value as they were.
				if(value == null) throw new NullPointerException();
				result.hasEventID = true;
				result.eventID_ = value;
				return this;
			}
			/**
			* 事件ID
			*
			* <code>optional string EventID = 2;</code>
			*/
			public Builder clearEventID() {
				result.hasEventID = false;
				// Restores the value held by the shared default instance, so getEventID after a
				// clear matches a never-set field.
				result.eventID_ = getDefaultInstance().getEventID();
				return this;
			}
			
			// optional string AppKey = 3;
			/**
			* <code>optional string AppKey = 3;</code>
			*/
			public boolean hasAppKey() {
				return result.hasAppKey();
			}
			/**
			* <code>optional string AppKey = 3;</code>
			*/
			public String getAppKey() {
				return result.getAppKey();
			}
			/**
			* <code>optional string AppKey = 3;</code>
			*/
			public Builder setAppKey(String value) {
				if(value == null) throw new NullPointerException();
				result.hasAppKey = true;
				result.appKey_ = value;
				return this;
			}
			/**
			* <code>optional string AppKey = 3;</code>
			*/
			public Builder clearAppKey() {
				result.hasAppKey = false;
				result.appKey_ = getDefaultInstance().getAppKey();
				return this;
			}
			
			// optional string AppVersion = 4;
			/**
			* 应用版本
			*
			* <code>optional string AppVersion = 4;</code>
			*/
			public boolean hasAppVersion() {
				return result.hasAppVersion();
			}
			/**
			* 应用版本
			*
			* <code>optional string AppVersion = 4;</code>
			*/
			public String getAppVersion() {
				return result.getAppVersion();
			}
			/**
			* 应用版本
			*
			* <code>optional string AppVersion = 4;</code>
			*/
			public Builder setAppVersion(String value) {
				if(value == null) throw new NullPointerException();
				result.hasAppVersion = true;
				result.appVersion_ = value;
				return this;
			}
			/**
			* 应用版本
			*
			* <code>optional string AppVersion = 4;</code>
			*/
			public Builder clearAppVersion() {
				result.hasAppVersion = false;
				result.appVersion_ = getDefaultInstance().getAppVersion();
				return this;
			}
			
			// optional string BeginTime = 5;
			/**
			* <code>optional string BeginTime = 5;</code>
			*/
			public boolean hasBeginTime() {
				return result.hasBeginTime();
			}
			/**
			* <code>optional string BeginTime = 5;</code>
			*/
			public String getBeginTime() {
				return result.getBeginTime();
			}
			/**
			* <code>optional string BeginTime = 5;</code>
			*/
			public Builder setBeginTime(String value) {
				if(value == null) throw new NullPointerException();
				result.hasBeginTime = true;
				result.beginTime_ = value;
				return this;
			}
			/**
			* <code>optional string BeginTime = 5;</code>
			*/
			public Builder clearBeginTime() {
				result.hasBeginTime = false;
				result.beginTime_ = getDefaultInstance().getBeginTime();
				return this;
			}
			
			// optional string EndTime = 6;
			/**
			* <code>optional string EndTime = 6;</code>
			*/
			public boolean hasEndTime() {
				return result.hasEndTime();
			}
			/**
			* <code>optional string EndTime = 6;</code>
			*/
			public String getEndTime() {
				return result.getEndTime();
			}
			/**
			* <code>optional string EndTime = 6;</code>
			*/
			public Builder setEndTime(String value) {
				if(value == null) throw new NullPointerException();
				result.hasEndTime = true;
				result.endTime_ = value;
				return this;
			}
			/**
			* <code>optional string EndTime = 6;</code>
			*/
			public Builder clearEndTime() {
				result.hasEndTime = false;
				result.endTime_ = getDefaultInstance().getEndTime();
				return this;
			}
			
			// optional double Longitude = 7;
			/**
			* <code>optional double Longitude = 7;</code>
			*/
			public boolean hasLongitude() {
				return result.hasLongitude();
			}
			/**
			* <code>optional double Longitude = 7;</code>
			*/
			public double getLongitude() {
				return result.getLongitude();
			}
			/**
			* <code>optional double Longitude = 7;</code>
			*/
			public Builder setLongitude(double value) {
				// No check is made on the value; any double, including NaN or values outside a
				// geographic range, is stored and serialized as given.
				result.hasLongitude = true;
				result.longitude_ = value;
				return this;
			}
			/**
			* <code>optional double Longitude = 7;</code>
			*/
			public Builder clearLongitude() {
				result.hasLongitude = false;
				// Resets to the literal 0D, which matches the field initializer.
				result.longitude_ = 0D;
				return this;
			}
			
			// optional double Latitude = 8;
			/**
			* <code>optional double Latitude = 8;</code>
			*/
			public boolean hasLatitude() {
				return result.hasLatitude();
			}
			/**
			* <code>optional double Latitude = 8;</code>
			*/
			public double getLatitude() {
				return result.getLatitude();
			}
			/**
			* <code>optional double Latitude = 8;</code>
			*/
			public Builder setLatitude(double value) {
				result.hasLatitude = true;
				result.latitude_ = value;
				return this;
			}
			/**
			* <code>optional double Latitude = 8;</code>
			*/
			public Builder clearLatitude() {
				result.hasLatitude = false;
				result.latitude_ = 0D;
				return this;
			}
			
			// optional string Token = 9;
			/**
			* <code>optional string Token = 9;</code>
			*/
			public boolean hasToken() {
				return result.hasToken();
			}
			/**
			* <code>optional string Token = 9;</code>
			*/
			public String getToken() {
				return result.getToken();
			}
			/**
			* <code>optional string Token = 9;</code>
			*/
			public Builder setToken(String value) {
				if(value == null) throw new NullPointerException();
				result.hasToken = true;
				result.token_ = value;
				return this;
			}
			/**
			* <code>optional string Token = 9;</code>
			*/
			public Builder clearToken() {
				result.hasToken = false;
				result.token_ = getDefaultInstance().getToken();
				return this;
			}
			
			// optional string ClientType = 10;
			/**
			* <code>optional string ClientType = 10;</code>
			*/
			public boolean hasClientType() {
				return result.hasClientType();
			}
			/**
			* <code>optional string ClientType = 10;</code>
			*/
			public String getClientType() {
				return result.getClientType();
			}
			/**
			* <code>optional string ClientType = 10;</code>
			*/
			public Builder setClientType(String value) {
				if(value == null) throw new NullPointerException();
				result.hasClientType = true;
				result.clientType_ = value;
				return this;
			}
			/**
			* <code>optional string ClientType = 10;</code>
			*/
			public Builder clearClientType() {
				result.hasClientType = false;
				result.clientType_ = getDefaultInstance().getClientType();
				return this;
			}
			
			// optional string ClientOSAndVersion = 11;
			/**
			* <code>optional string ClientOSAndVersion = 11;</code>
			*/
			public boolean hasClientOSAndVersion() {
				return result.hasClientOSAndVersion();
			}
			/**
			* <code>optional string ClientOSAndVersion = 11;</code>
			*/
			public String getClientOSAndVersion() {
				return result.getClientOSAndVersion();
			}
			/**
			* <code>optional string ClientOSAndVersion = 11;</code>
			*/
			public Builder setClientOSAndVersion(String value) {
				if(value == null) throw new NullPointerException();
				result.hasClientOSAndVersion = true;
				result.clientOSAndVersion_ = value;
				return this;
			}
			/**
			* <code>optional string ClientOSAndVersion = 11;</code>
			*/
			public Builder clearClientOSAndVersion() {
				result.hasClientOSAndVersion = false;
				result.clientOSAndVersion_ = getDefaultInstance().getClientOSAndVersion();
				return this;
			}
			
			// optional string ClientBrandAndModel = 12;
			/**
			* <code>optional string ClientBrandAndModel = 12;</code>
			*/
			public boolean hasClientBrandAndModel() {
				return result.hasClientBrandAndModel();
			}
			/**
			* <code>optional string ClientBrandAndModel = 12;</code>
			*/
			public String getClientBrandAndModel() {
				return result.getClientBrandAndModel();
			}
			/**
			* <code>optional string ClientBrandAndModel = 12;</code>
			*/
			public Builder setClientBrandAndModel(String value) {
				if(value == null) throw new NullPointerException();
				result.hasClientBrandAndModel = true;
				result.clientBrandAndModel_ = value;
				return this;
			}
			/**
			* <code>optional string ClientBrandAndModel = 12;</code>
			*/
			public Builder clearClientBrandAndModel() {
				result.hasClientBrandAndModel = false;
				result.clientBrandAndModel_ = getDefaultInstance().getClientBrandAndModel();
				return this;
			}
			
			// optional string ClientId = 13;
			/**
			* <code>optional string ClientId = 13;</code>
			*/
			public boolean hasClientId() {
				return result.hasClientId();
			}
			/**
			* <code>optional string ClientId = 13;</code>
			*/
			public String getClientId() {
				return result.getClientId();
			}
			/**
			* <code>optional string ClientId = 13;</code>
			*/
			public Builder setClientId(String value) {
				if(value == null) throw new NullPointerException();
				result.hasClientId = true;
				result.clientId_ = value;
				return this;
			}
			/**
			* <code>optional string ClientId = 13;</code>
			*/
			public Builder clearClientId() {
				result.hasClientId = false;
				result.clientId_ = getDefaultInstance().getClientId();
				return this;
			}
			
			// optional string ClientSubId = 14;
			/**
			* <code>optional string ClientSubId = 14;</code>
			*/
			public boolean hasClientSubId() {
				return result.hasClientSubId();
			}
			/**
			* <code>optional string ClientSubId = 14;</code>
			*/
			public String getClientSubId() {
				return result.getClientSubId();
			}
			/**
			* <code>optional string ClientSubId = 14;</code>
			*/
			public Builder setClientSubId(String value) {
				if(value == null) throw new NullPointerException();
				result.hasClientSubId = true;
				result.clientSubId_ = value;
				return this;
			}
			/**
			* <code>optional string ClientSubId = 14;</code>
			*/
			public Builder clearClientSubId() {
				result.hasClientSubId = false;
				result.clientSubId_ = getDefaultInstance().getClientSubId();
				return this;
			}
			
			// optional string UserType = 15;
			/**
			* <code>optional string UserType = 15;</code>
			*/
			public boolean hasUserType() {
				return result.hasUserType();
			}
			/**
			* <code>optional string UserType = 15;</code>
			*/
			public String getUserType() {
				return result.getUserType();
			}
			/**
			* <code>optional string UserType = 15;</code>
			*/
			public Builder setUserType(String value) {
				if(value == null) throw new NullPointerException();
				result.hasUserType = true;
				result.userType_ = value;
				return this;
			}
			/**
			* <code>optional string UserType = 15;</code>
			*/
			public Builder clearUserType() {
				result.hasUserType = false;
				result.userType_ = getDefaultInstance().getUserType();
				return this;
			}
			
			// optional int32 UserId = 16;
			/**
			* <code>optional int32 UserId = 16;</code>
			*/
			public boolean hasUserId() {
				return result.hasUserId();
			}
			/**
			* <code>optional int32 UserId = 16;</code>
			*/
			public int getUserId() {
				return result.getUserId();
			}
			/**
			* <code>optional int32 UserId = 16;</code>
			*/
			public Builder setUserId(int value) {
				// Any int is accepted; negative ids are valid but cost 10 value bytes on the wire,
				// as getSerializedSize counts them.
				result.hasUserId = true;
				result.userId_ = value;
				return this;
			}
			/**
			* <code>optional int32 UserId = 16;</code>
			*/
			public Builder clearUserId() {
				result.hasUserId = false;
				result.userId_ = 0;
				return this;
			}
			
			// optional string Networks = 17;
			/**
			* <code>optional string Networks = 17;</code>
			*/
			public boolean hasNetworks() {
				return result.hasNetworks();
			}
			/**
			* <code>optional string Networks = 17;</code>
			*/
			public String getNetworks() {
				return result.getNetworks();
			}
			/**
			* <code>optional string Networks = 17;</code>
			*/
			public Builder setNetworks(String value) {
				if(value == null) throw new NullPointerException();
				result.hasNetworks = true;
				result.networks_ = value;
				return this;
			}
			/**
			* <code>optional string Networks = 17;</code>
			*/
			public Builder clearNetworks() {
				result.hasNetworks = false;
				result.networks_ = getDefaultInstance().getNetworks();
				return this;
			}
			
			// optional string Operators = 18;
			/**
			* <code>optional string Operators = 18;</code>
			*/
			public boolean hasOperators() {
				return result.hasOperators();
			}
			/**
			* <code>optional string Operators = 18;</code>
			*/
			public String getOperators() {
				return result.getOperators();
			}
			/**
			* <code>optional string Operators = 18;</code>
			*/
			public Builder setOperators(String value) {
				// The same null check and flag-then-value order as the other string setters.
				if(value == null) throw new NullPointerException();
				result.hasOperators = true;
				result.operators_ = value;
				return this;
			}
			/**
			* <code>optional string Operators = 18;</code>
			*/
			public Builder clearOperators() {
				result.hasOperators = false;
				result.operators_ = getDefaultInstance().getOperators();
				return this;
			}
		}
		static {
			// The no-init constructor keeps the default instance from running initFields until the
			// descriptors exist.
			defaultInstance = new DAQ_DeviceInfoMessage(true);
			// Calling any static method of the outer class makes the JVM run its static block
			// first, so the descriptor and accessor table are set before they are used.
			DAQ_DeviceInfoProtos.internalForceInit();
			// Runs after the outer class is initialised; the method is empty, so the default
			// values come from the field initializers.
			defaultInstance.initFields();
		}
	}
	
	/**
	 * Filled only inside the assigner callback below; getDescriptor and
	 * internalGetFieldAccessorTable return these fields.
	 */
	private static com.google.protobuf.Descriptors.Descriptor 
	internal_static_cn_com_dallevel_customer_proto_DAQ_DeviceInfoMessage_descriptor;
	/**
	 * Maps each reflective field name to its has/get/set methods on the message and builder
	 * classes.
	 */
	private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
	internal_static_cn_com_dallevel_customer_proto_DAQ_DeviceInfoMessage_fieldAccessorTable;
	private static com.google.protobuf.Descriptors.FileDescriptor
	descriptor;
	
	/**
	 * Returns the file-level descriptor assigned in the static block; it is reached through the
	 * assigner callback while that block runs.
	 */
	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor(){
		return descriptor;
	}
	/**
	 * Empty on purpose: calling it only triggers this class's static initialisation.
	 */
	public static void internalForceInit() {}

	static {
		// A serialized file descriptor split into string chunks; the protobuf library joins them
		// and parses the result, so the chunks must stay byte-for-byte intact and in order.
		String[] descriptorData = { 
			"\n\027DAQ_DeviceInfoMsg.proto\022\031cn.com.cbd.cu" +
			"stomer.proto\"\353\002\n\025DAQ_DeviceInfoMessage\022" +
			"\n\n\002SN\030\001 \002(\003\022\017\n\007EventID\030\002 \001(\t\022\016\n\006AppKey\030\003" +
			" \001(\t\022\022\n\nAppVersion\030\004 \001(\t\022\021\n\tBeginTime\030\005 " +
			"\001(\t\022\017\n\007EndTime\030\006 \001(\t\022\021\n\tLongitude\030\007 \001(\001\022" +
			"\020\n\010Latitude\030\010 \001(\001\022\r\n\005Token\030\t \001(\t\022\022\n\nClie" +
			"ntType\030\n \001(\t\022\032\n\022ClientOSAndVersion\030\013 \001(\t" +
			"\022\033\n\023ClientBrandAndModel\030\014 \001(\t\022\020\n\010ClientI" +
			"d\030\r \001(\t\022\023\n\013ClientSubId\030\016 \001(\t\022\020\n\010UserType" +
			"\030\017 \001(\t\022\016\n\006UserId\030\020 \001(\005\022\020\n\010Networks\030\021 \001(\t\022",
			"\021\n\tOperators\030\022 \001(\tB1\n\031cn.com.cbd.customer" +
			".protoB\024DAQ_DeviceInfoProtos"
		};
		// Callback the library runs once the file descriptor is built; it is the only place the
		// static descriptor fields are written.
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = 
			new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public com.google.protobuf.ExtensionRegistry assignDescriptors(com.google.protobuf.Descriptors.FileDescriptor root) {
				descriptor = root;
				// Index 0 because this file declares exactly one message type.
				internal_static_cn_com_dallevel_customer_proto_DAQ_DeviceInfoMessage_descriptor = getDescriptor().getMessageTypes().get(0);
				// The name order must follow the field order of the descriptor, since the library
				// pairs each name with a field by position and finds accessor methods such as
				// getSN and hasSN from it.
				internal_static_cn_com_dallevel_customer_proto_DAQ_DeviceInfoMessage_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
					internal_static_cn_com_dallevel_customer_proto_DAQ_DeviceInfoMessage_descriptor,
					new String[] { "SN", "EventID", "AppKey", "AppVersion", "BeginTime", "EndTime", "Longitude", "Latitude", "Token", "ClientType", "ClientOSAndVersion", "ClientBrandAndModel", "ClientId", "ClientSubId", "UserType", "UserId", "Networks", "Operators", }, 
					DAQ_DeviceInfoMessage.class, 
					DAQ_DeviceInfoMessage.Builder.class);
				// Returning null tells the library that no extension registry is needed for this
				// file.
				return null;
			}
		};
		// The empty array means this file depends on no other descriptor files.
		com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, 
		        new com.google.protobuf.Descriptors.FileDescriptor[] {
		      }, assigner);
	}
}
