/*
 * Reads one boolean feature flag from SettingsRepository as a restartable suspend lambda, where
 * disc picks the flag and label records the resume point. invoke copies the lambda through create
 * and starts the copy at label 0. That start builds the flag's key name and begins one of two
 * reads: mapPreference through a mapper when enabledFlags holds the flag, otherwise a typed
 * DataStore key read by SettingsRepositoryCoroutine on Dispatchers.IO. The copy is each read's
 * continuation, so the next invokeSuspend lands on label 1 or 2 and returns the value. Every
 * failure except cancellation becomes false, and discs 4 to 7 run the same steps in helper
 * methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Extends SuspendLambda, which the standard library declares internal, and that is what needs the
 * file-level suppressions. The arity 2 given to super matches Function2, whose first argument is
 * the scope and second the continuation that receives the flag value.
 */
class FeatureGateCoroutine : SuspendLambda, Function2<CoroutineScope, Continuation<Any?>, Any?> {
	// 0: not started; 1 and 2: resumed after a suspension point
	var label: Byte = 0
	/**
	 * Selects the flag: 0 AllProModeAllowed, 1 ProLowerLimitsAllowed, 2 PinAllowed, 3
	 * ProSeparateLimitsEnabled, 4 ProSeparateLimitsAllowed, 5 Test2ProductAllowed, 6
	 * TestProductAllowed, 7 ThemeOverrideAllowed, any other value ProWidgetTileAllowed. It is
	 * fixed per instance and carried over by create.
	 */
	val disc: Byte
	/**
	 * Source of the flag's value, handed unchanged to every instance create makes, so all copies
	 * read the same repository.
	 */
	val store: SettingsRepository
	/**
	 * completion is nullable and goes to SuspendLambda unchanged; it is the continuation resumed
	 * when the lambda finishes.
	 */
	constructor(store: SettingsRepository, completion: Continuation<*>?, disc: Byte): super(2, completion as Continuation<Any?>?) {
		this.disc = disc
		this.store = store
	}
	/**
	 * The body never runs on this instance. create builds a copy bound to p2, and the copy starts
	 * with a successful Unit result, so each call gets its own label starting at 0 and concurrent
	 * calls share no state. p1 is not read.
	 */
	override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
		return (this.create(p1, p2) as FeatureGateCoroutine).invokeSuspend(Result.success(Unit))
	}
	/**
	 * Entered once at start and again each time a suspended read resumes, with label telling
	 * which. The return value is one of these: the read's value, false on failure, whatever a
	 * suspending read passed back, or null when label is outside 0..2.
	 */
	public override fun invokeSuspend(result: Result<Any?>): Any? {
		// Class references that the key-type match below compares against; discs 4 to 7 build
		// their own inside their helpers.
		val booleanType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.java)
		val intType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Int::class.java)
		val longType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Long::class.java)
		val floatType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Float::class.java)
		when (disc) {
			0.toByte() -> {
				// Branches 0 to 3 and the final else differ only in the flag, the mapper and the
				// number given to SettingsRepositoryCoroutine. A change to one branch has to be
				// copied to all nine paths, helpers included.
				val flag = FeatureFlag.AllProModeAllowed
				val default = false
				when (this.label) {
					0.toByte() -> {
						// Sits outside the try, so a failed starting result is rethrown instead of
						// turning into false.
						result.getOrThrow()
						try {
							// Key name built from an empty prefix and the flag; both read paths
							// use this same name.
							val key = SettingsRepository.preferenceKeyName("", flag)
							// Membership in enabledFlags picks the read path: present goes through
							// mapPreference, absent reads the raw typed key on the IO dispatcher.
							val cond = store.enabledFlags.contains(flag)
							if (cond) {
								// Set before the call because the call may suspend and resume this
								// instance later, and on resume invokeSuspend must skip straight
								// to returning the delivered value.
								this.label = 1.toByte()
								// Passes false as the default and this instance as the
								// continuation. If the value is ready it returns here directly and
								// label 1 is never revisited.
								return store.mapPreference(androidx.datastore.preferences.core.Preferences.Key<Boolean>(key), default, PreferenceMapper(18), this)
							} else {
								// Picks the DataStore key factory by comparing the KClass of
								// Boolean with each supported type in order: Boolean, Int, Long,
								// Float, then String.
								val type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType)
								val pref = when {
									type == booleanType -> {
										androidx.datastore.preferences.core.booleanKey(key)
									}
									type == intType -> {
										androidx.datastore.preferences.core.intKey(key)
									}
									type == longType -> {
										androidx.datastore.preferences.core.longKey(key)
									}
									type == floatType -> {
										androidx.datastore.preferences.core.floatKey(key)
									}
									type == kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.String::class.java) -> {
										androidx.datastore.preferences.core.stringKey(key)
									}
									else -> {
										// This IllegalArgumentException is an Exception, so the
										// catch below turns it into false rather than letting it
										// escape.
										throw IllegalArgumentException("Unsupported type: " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType))
									}
								}
								// Set before starting the block for the same resume reason as
								// label 1. Both labels share one resume branch, so they only
								// record which read was started.
								this.label = 2.toByte()
								val context = kotlinx.coroutines.Dispatchers.IO
								// Each branch passes its own number here, 0 through 8, paired with
								// its flag.
								val blk = SettingsRepositoryCoroutine(store, pref, null, 0)
								// runs the block on the IO dispatcher and resumes this continuation with its result
								return suspend { kotlinx.coroutines.withContext(context, blk as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this)
							}
						} catch (ce: CancellationException) {
							// Rethrown so a cancelled caller stops instead of receiving false; on
							// the JVM, kotlinx coroutine cancellation uses this exception type.
							throw ce
						} catch (e: Exception) {
							// Any other failure while starting a read, such as an unsupported key
							// type or an error from the repository, yields false.
							return default
						}
					}
					// Resume point for both reads, where result carries what the read delivered.
					// For example, success(true) returns true, while a result failed with an
					// IOException returns false.
					1.toByte(), 2.toByte() -> {
						try {
							return result.getOrThrow()
						} catch (ce: CancellationException) {
							throw ce
						} catch (e: Exception) {
							return default
						}
					}
					else -> {
						// Reached only if label holds a value the steps above never set; it logs
						// and returns null instead of a Boolean.
						Logger.log("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
			}
			1.toByte() -> {
				// Same steps as disc 0, with its own mapper and block number 1.
				val flag = FeatureFlag.ProLowerLimitsAllowed
				val default = false
				when (this.label) {
					0.toByte() -> {
						result.getOrThrow()
						try {
							val key = SettingsRepository.preferenceKeyName("", flag)
							val cond = store.enabledFlags.contains(flag)
							if (cond) {
								this.label = 1.toByte()
								return store.mapPreference(androidx.datastore.preferences.core.Preferences.Key<Boolean>(key), default, PreferenceMapper(21), this)
							} else {
								val type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType)
								val pref = when {
									type == booleanType -> {
										androidx.datastore.preferences.core.booleanKey(key)
									}
									type == intType -> {
										androidx.datastore.preferences.core.intKey(key)
									}
									type == longType -> {
										androidx.datastore.preferences.core.longKey(key)
									}
									type == floatType -> {
										androidx.datastore.preferences.core.floatKey(key)
									}
									type == kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.String::class.java) -> {
										androidx.datastore.preferences.core.stringKey(key)
									}
									else -> {
										throw IllegalArgumentException("Unsupported type: " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType))
									}
								}
								this.label = 2.toByte()
								val context = kotlinx.coroutines.Dispatchers.IO
								val blk = SettingsRepositoryCoroutine(store, pref, null, 1)
								// Resumes this instance at label 2 with the block's result, or
								// returns that result now if the block never suspends.
								return suspend { kotlinx.coroutines.withContext(context, blk as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this)
							}
						} catch (ce: CancellationException) {
							throw ce
						} catch (e: Exception) {
							return default
						}
					}
					1.toByte(), 2.toByte() -> {
						try {
							return result.getOrThrow()
						} catch (ce: CancellationException) {
							throw ce
						} catch (e: Exception) {
							return default
						}
					}
					else -> {
						Logger.log("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
			}
			2.toByte() -> {
				// Same steps as disc 0, with its own mapper and block number 2.
				val flag = FeatureFlag.PinAllowed
				val default = false
				when (this.label) {
					0.toByte() -> {
						result.getOrThrow()
						try {
							val key = SettingsRepository.preferenceKeyName("", flag)
							val cond = store.enabledFlags.contains(flag)
							if (cond) {
								this.label = 1.toByte()
								return store.mapPreference(androidx.datastore.preferences.core.Preferences.Key<Boolean>(key), default, PreferenceMapper(22), this)
							} else {
								val type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType)
								val pref = when {
									type == booleanType -> {
										androidx.datastore.preferences.core.booleanKey(key)
									}
									type == intType -> {
										androidx.datastore.preferences.core.intKey(key)
									}
									type == longType -> {
										androidx.datastore.preferences.core.longKey(key)
									}
									type == floatType -> {
										androidx.datastore.preferences.core.floatKey(key)
									}
									type == kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.String::class.java) -> {
										androidx.datastore.preferences.core.stringKey(key)
									}
									else -> {
										throw IllegalArgumentException("Unsupported type: " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType))
									}
								}
								this.label = 2.toByte()
								val context = kotlinx.coroutines.Dispatchers.IO
								val blk = SettingsRepositoryCoroutine(store, pref, null, 2)
								return suspend { kotlinx.coroutines.withContext(context, blk as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this)
							}
						} catch (ce: CancellationException) {
							throw ce
						} catch (e: Exception) {
							return default
						}
					}
					1.toByte(), 2.toByte() -> {
						try {
							return result.getOrThrow()
						} catch (ce: CancellationException) {
							throw ce
						} catch (e: Exception) {
							return default
						}
					}
					else -> {
						Logger.log("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
			}
			3.toByte() -> {
				// Same steps as disc 0, with its own mapper and block number 3.
				val flag = FeatureFlag.ProSeparateLimitsEnabled
				val default = false
				when (this.label) {
					0.toByte() -> {
						result.getOrThrow()
						try {
							val key = SettingsRepository.preferenceKeyName("", flag)
							val cond = store.enabledFlags.contains(flag)
							if (cond) {
								this.label = 1.toByte()
								return store.mapPreference(androidx.datastore.preferences.core.Preferences.Key<Boolean>(key), default, PreferenceMapper(24), this)
							} else {
								val type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType)
								val pref = when {
									type == booleanType -> {
										androidx.datastore.preferences.core.booleanKey(key)
									}
									type == intType -> {
										androidx.datastore.preferences.core.intKey(key)
									}
									type == longType -> {
										androidx.datastore.preferences.core.longKey(key)
									}
									type == floatType -> {
										androidx.datastore.preferences.core.floatKey(key)
									}
									type == kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.String::class.java) -> {
										androidx.datastore.preferences.core.stringKey(key)
									}
									else -> {
										throw IllegalArgumentException("Unsupported type: " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType))
									}
								}
								this.label = 2.toByte()
								val context = kotlinx.coroutines.Dispatchers.IO
								val blk = SettingsRepositoryCoroutine(store, pref, null, 3)
								return suspend { kotlinx.coroutines.withContext(context, blk as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this)
							}
						} catch (ce: CancellationException) {
							throw ce
						} catch (e: Exception) {
							return default
						}
					}
					1.toByte(), 2.toByte() -> {
						try {
							return result.getOrThrow()
						} catch (ce: CancellationException) {
							throw ce
						} catch (e: Exception) {
							return default
						}
					}
					else -> {
						Logger.log("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
			}
			4.toByte() -> {
				// Discs 4 to 7 hand the whole state machine to a helper. Each helper reads and
				// writes this same label, and every resume passes back through this dispatch, so
				// it reaches the same helper.
				return checkProSeparateLimitsAllowed(result)
			}
			5.toByte() -> {
				return checkTest2ProductAllowed(result)
			}
			6.toByte() -> {
				return checkTestProductAllowed(result)
			}
			7.toByte() -> {
				return checkThemeOverrideAllowed(result)
			}
			else -> {
				// Fallback for every disc not matched above. create rewrites such discs to 8, so
				// copies always land here too.
				val flag = FeatureFlag.ProWidgetTileAllowed
				val default = false
				when (this.label) {
					0.toByte() -> {
						result.getOrThrow()
						try {
							val key = SettingsRepository.preferenceKeyName("", flag)
							val cond = store.enabledFlags.contains(flag)
							if (cond) {
								this.label = 1.toByte()
								// Uses FlagPreferenceMapper rather than PreferenceMapper on the
								// mapped path.
								return store.mapPreference(androidx.datastore.preferences.core.Preferences.Key<Boolean>(key), default, FlagPreferenceMapper(4), this)
							} else {
								val type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType)
								val pref = when {
									type == booleanType -> {
										androidx.datastore.preferences.core.booleanKey(key)
									}
									type == intType -> {
										androidx.datastore.preferences.core.intKey(key)
									}
									type == longType -> {
										androidx.datastore.preferences.core.longKey(key)
									}
									type == floatType -> {
										androidx.datastore.preferences.core.floatKey(key)
									}
									type == kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.String::class.java) -> {
										androidx.datastore.preferences.core.stringKey(key)
									}
									else -> {
										throw IllegalArgumentException("Unsupported type: " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType))
									}
								}
								this.label = 2.toByte()
								val context = kotlinx.coroutines.Dispatchers.IO
								// Block number 8 pairs with the fallback flag and matches the disc
								// that create assigns.
								val blk = SettingsRepositoryCoroutine(store, pref, null, 8)
								return suspend { kotlinx.coroutines.withContext(context, blk as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this)
							}
						} catch (ce: CancellationException) {
							throw ce
						} catch (e: Exception) {
							return default
						}
					}
					1.toByte(), 2.toByte() -> {
						try {
							return result.getOrThrow()
						} catch (ce: CancellationException) {
							throw ce
						} catch (e: Exception) {
							return default
						}
					}
					else -> {
						Logger.log("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
			}
		}
	}
	/**
	 * Copies store and disc into a new instance bound to completion; value is ignored. Any disc
	 * outside 0..7, for example 12 or -1, becomes 8, which invokeSuspend also treats as the
	 * fallback flag.
	 */
	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
		when (disc) {
			0.toByte() -> {
				return FeatureGateCoroutine(store, completion, 0.toByte())
			}
			1.toByte() -> {
				return FeatureGateCoroutine(store, completion, 1.toByte())
			}
			2.toByte() -> {
				return FeatureGateCoroutine(store, completion, 2.toByte())
			}
			3.toByte() -> {
				return FeatureGateCoroutine(store, completion, 3.toByte())
			}
			4.toByte() -> {
				return FeatureGateCoroutine(store, completion, 4.toByte())
			}
			5.toByte() -> {
				return FeatureGateCoroutine(store, completion, 5.toByte())
			}
			6.toByte() -> {
				return FeatureGateCoroutine(store, completion, 6.toByte())
			}
			7.toByte() -> {
				return FeatureGateCoroutine(store, completion, 7.toByte())
			}
			else -> {
				return FeatureGateCoroutine(store, completion, 8.toByte())
			}
		}
	}

	/**
	 * Same state machine as the inline branches, for ProSeparateLimitsAllowed. It works across
	 * resumes only because invokeSuspend routes disc 4 here both on start and on every resume,
	 * while label lives on the instance.
	 */
	private fun checkProSeparateLimitsAllowed(result: Result<Any?>): Any? {
		val flag = FeatureFlag.ProSeparateLimitsAllowed
		val default = false
		val booleanType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.java)
		val intType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Int::class.java)
		val longType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Long::class.java)
		val floatType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Float::class.java)
		when (this.label) {
			0.toByte() -> {
				// Checked before the try, so a failed starting result propagates rather than
				// becoming false.
				result.getOrThrow()
				try {
					val key = SettingsRepository.preferenceKeyName("", flag)
					val cond = store.enabledFlags.contains(flag)
					// A when on a Boolean with true and false is exhaustive, so every path returns
					// or throws.
					when (cond) {
						true -> {
							// Recorded before mapPreference may suspend, so the resume is sent to
							// the return branch below.
							this.label = 1.toByte()
							return store.mapPreference(androidx.datastore.preferences.core.Preferences.Key<Boolean>(key), default, PreferenceMapper(25), this)
						}
						false -> {
							val type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType)
							val pref = when {
								type == booleanType -> {
									androidx.datastore.preferences.core.booleanKey(key)
								}
								type == intType -> {
									androidx.datastore.preferences.core.intKey(key)
								}
								type == longType -> {
									androidx.datastore.preferences.core.longKey(key)
								}
								type == floatType -> {
									androidx.datastore.preferences.core.floatKey(key)
								}
								type == kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.String::class.java) -> {
									androidx.datastore.preferences.core.stringKey(key)
								}
								else -> {
									// Caught by the Exception handler below and turned into false.
									throw IllegalArgumentException("Unsupported type: " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType))
								}
							}
							this.label = 2.toByte()
							val context = kotlinx.coroutines.Dispatchers.IO
							// Block number 4 pairs with this flag.
							val blk = SettingsRepositoryCoroutine(store, pref, null, 4)
							return suspend { kotlinx.coroutines.withContext(context, blk as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this)
						}
					}
				} catch (ce: CancellationException) {
					// Cancellation passes through untouched so a cancelled caller stops instead of
					// seeing false.
					throw ce
				} catch (e: Exception) {
					return default
				}
			}
			// Returns the value the resumed read delivered; a failure other than cancellation
			// gives false.
			1.toByte(), 2.toByte() -> {
				try {
					return result.getOrThrow()
				} catch (ce: CancellationException) {
					throw ce
				} catch (e: Exception) {
					return default
				}
			}
			else -> {
				// Only a label never set by this code reaches here; the result is null, not a
				// Boolean.
				Logger.log("call to 'resume' before 'invoke' with coroutine")
				return null
			}
		}
	}

	/**
	 * Helper for disc 5, Test2ProductAllowed. Its steps and failure rules match
	 * checkProSeparateLimitsAllowed and differ only in the mapper and block number.
	 */
	private fun checkTest2ProductAllowed(result: Result<Any?>): Any? {
		val flag = FeatureFlag.Test2ProductAllowed
		val default = false
		val booleanType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.java)
		val intType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Int::class.java)
		val longType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Long::class.java)
		val floatType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Float::class.java)
		when (this.label) {
			0.toByte() -> {
				result.getOrThrow()
				try {
					val key = SettingsRepository.preferenceKeyName("", flag)
					val cond = store.enabledFlags.contains(flag)
					when (cond) {
						true -> {
							this.label = 1.toByte()
							// Returns the mapped value directly when ready, otherwise resumes this
							// instance at label 1.
							return store.mapPreference(androidx.datastore.preferences.core.Preferences.Key<Boolean>(key), default, PreferenceMapper(29), this)
						}
						false -> {
							val type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType)
							val pref = when {
								type == booleanType -> {
									androidx.datastore.preferences.core.booleanKey(key)
								}
								type == intType -> {
									androidx.datastore.preferences.core.intKey(key)
								}
								type == longType -> {
									androidx.datastore.preferences.core.longKey(key)
								}
								type == floatType -> {
									androidx.datastore.preferences.core.floatKey(key)
								}
								type == kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.String::class.java) -> {
									androidx.datastore.preferences.core.stringKey(key)
								}
								else -> {
									throw IllegalArgumentException("Unsupported type: " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType))
								}
							}
							this.label = 2.toByte()
							val context = kotlinx.coroutines.Dispatchers.IO
							val blk = SettingsRepositoryCoroutine(store, pref, null, 5)
							// Block number 5 pairs with this flag; the result arrives at label 2
							// or returns now if the block never suspends.
							return suspend { kotlinx.coroutines.withContext(context, blk as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this)
						}
					}
				} catch (ce: CancellationException) {
					throw ce
				} catch (e: Exception) {
					return default
				}
			}
			1.toByte(), 2.toByte() -> {
				try {
					return result.getOrThrow()
				} catch (ce: CancellationException) {
					throw ce
				} catch (e: Exception) {
					// A failed read result other than cancellation makes the flag false.
					return default
				}
			}
			else -> {
				Logger.log("call to 'resume' before 'invoke' with coroutine")
				return null
			}
		}
	}

	/**
	 * Helper for disc 6, TestProductAllowed, which uses FlagPreferenceMapper on the mapped path
	 * and block number 6 on the IO path.
	 */
	private fun checkTestProductAllowed(result: Result<Any?>): Any? {
		val flag = FeatureFlag.TestProductAllowed
		val default = false
		val booleanType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.java)
		val intType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Int::class.java)
		val longType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Long::class.java)
		val floatType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Float::class.java)
		when (this.label) {
			0.toByte() -> {
				result.getOrThrow()
				try {
					val key = SettingsRepository.preferenceKeyName("", flag)
					val cond = store.enabledFlags.contains(flag)
					when (cond) {
						true -> {
							this.label = 1.toByte()
							// label is set first because this call may suspend and later resume
							// this same instance.
							return store.mapPreference(androidx.datastore.preferences.core.Preferences.Key<Boolean>(key), default, FlagPreferenceMapper(0), this)
						}
						false -> {
							val type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType)
							val pref = when {
								type == booleanType -> {
									androidx.datastore.preferences.core.booleanKey(key)
								}
								type == intType -> {
									androidx.datastore.preferences.core.intKey(key)
								}
								type == longType -> {
									androidx.datastore.preferences.core.longKey(key)
								}
								type == floatType -> {
									androidx.datastore.preferences.core.floatKey(key)
								}
								type == kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.String::class.java) -> {
									androidx.datastore.preferences.core.stringKey(key)
								}
								else -> {
									throw IllegalArgumentException("Unsupported type: " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType))
								}
							}
							this.label = 2.toByte()
							val context = kotlinx.coroutines.Dispatchers.IO
							val blk = SettingsRepositoryCoroutine(store, pref, null, 6)
							return suspend { kotlinx.coroutines.withContext(context, blk as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this)
						}
					}
				} catch (ce: CancellationException) {
					throw ce
				} catch (e: Exception) {
					// Errors from building the key or starting either read give false.
					return default
				}
			}
			1.toByte(), 2.toByte() -> {
				try {
					return result.getOrThrow()
				} catch (ce: CancellationException) {
					throw ce
				} catch (e: Exception) {
					return default
				}
			}
			else -> {
				Logger.log("call to 'resume' before 'invoke' with coroutine")
				return null
			}
		}
	}

	/**
	 * Helper for disc 7, ThemeOverrideAllowed. As in the other helpers, a label outside 0..2 logs
	 * and returns null, and failures other than cancellation return false.
	 */
	private fun checkThemeOverrideAllowed(result: Result<Any?>): Any? {
		val flag = FeatureFlag.ThemeOverrideAllowed
		val default = false
		val booleanType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.java)
		val intType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Int::class.java)
		val longType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Long::class.java)
		val floatType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Float::class.java)
		when (this.label) {
			0.toByte() -> {
				result.getOrThrow()
				try {
					val key = SettingsRepository.preferenceKeyName("", flag)
					val cond = store.enabledFlags.contains(flag)
					when (cond) {
						true -> {
							this.label = 1.toByte()
							// Uses FlagPreferenceMapper with false as the default when the flag is
							// in enabledFlags.
							return store.mapPreference(androidx.datastore.preferences.core.Preferences.Key<Boolean>(key), default, FlagPreferenceMapper(1), this)
						}
						false -> {
							val type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType)
							val pref = when {
								type == booleanType -> {
									androidx.datastore.preferences.core.booleanKey(key)
								}
								type == intType -> {
									androidx.datastore.preferences.core.intKey(key)
								}
								type == longType -> {
									androidx.datastore.preferences.core.longKey(key)
								}
								type == floatType -> {
									androidx.datastore.preferences.core.floatKey(key)
								}
								type == kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.String::class.java) -> {
									androidx.datastore.preferences.core.stringKey(key)
								}
								else -> {
									throw IllegalArgumentException("Unsupported type: " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.Boolean::class.javaObjectType))
								}
							}
							this.label = 2.toByte()
							val context = kotlinx.coroutines.Dispatchers.IO
							val blk = SettingsRepositoryCoroutine(store, pref, null, 7)
							// Block number 7 pairs with this flag; the block runs on the IO
							// dispatcher and its result resumes this instance at label 2.
							return suspend { kotlinx.coroutines.withContext(context, blk as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this)
						}
					}
				} catch (ce: CancellationException) {
					throw ce
				} catch (e: Exception) {
					return default
				}
			}
			1.toByte(), 2.toByte() -> {
				try {
					// Returns whatever the finished read delivered.
					return result.getOrThrow()
				} catch (ce: CancellationException) {
					throw ce
				} catch (e: Exception) {
					return default
				}
			}
			else -> {
				Logger.log("call to 'resume' before 'invoke' with coroutine")
				return null
			}
		}
	}
}
