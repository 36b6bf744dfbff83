/*
 * Wraps one plaintext gRPC channel to a single host and port, and gives one blocking method per
 * remote call. Each method sends its request through the shared blocking stub. It then looks for a
 * non-empty compressed block in the reply, expands that block with LZ4 to the declared raw length,
 * and parses the bytes as a new message of the reply's own type. Beyond the channel and stub built
 * in the constructor, no state is kept between calls, so calls can come in any order; shutdown()
 * ends use of the channel and belongs last. Runtime failures from the stub, the decompressor or
 * the parser are caught inside each method and not thrown to the caller.
 */
package com.garvevio.server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.garvevio.util.Log;

import io.grpc.ChannelImpl;
import io.grpc.transport.netty.NegotiationType;
import io.grpc.transport.netty.NettyChannelBuilder;

import java.util.concurrent.TimeUnit;

import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4FastDecompressor;

/**
 * Blocking client for the Greeter service. A response that carries an LZ4-compressed
 * payload in its compressed info is replaced by the message parsed from that payload.
 * Every call returns null when it fails.
 */
public class GreeterStubWrapper {
	/**
	 * Tag passed to every Log.i call in this class; using the fully qualified class name keeps
	 * these entries apart from other classes' log output.
	 */
	private final static String logTag = GreeterStubWrapper.class.getName();
	
    /**
     * The single channel behind every call. This wrapper owns it, and only shutdown() closes it.
     */
    private final ChannelImpl channel;
    /**
     * Synchronous stub bound to channel; each public method makes exactly one remote call through
     * it, blocking the calling thread.
     */
    private final GreeterGrpc.GreeterBlockingStub blockingStub;
  
    /**
     * Builds the channel eagerly from host and port. PLAINTEXT negotiation speaks HTTP/2 without
     * TLS, so the server must accept plaintext connections on that port or every later call fails
     * and returns null.
     */
    public GreeterStubWrapper(String host, int port) {

    	channel = NettyChannelBuilder.forAddress(host, port)
                .negotiationType(NegotiationType.PLAINTEXT)
                .build();
    	
        // The stub must be made after the channel because it is bound to it. Both fields are
        // final, so the target stays fixed for the wrapper's whole life.
        blockingStub = GreeterGrpc.newBlockingStub(channel);
    }
    
    /**
     * Sends an expert authentication request and returns the UserOPResponse, expanded when
     * compressed. The steps below are the pattern that nearly every other method repeats with its
     * own request and response types: call the stub, check each layer of the compressed info,
     * decompress, then replace the reply with the parsed result.
     */
    public Interface.UserOPResponse AuthExpert(Interface.ExpertAuthRequest authRequest) {
    	
   	  // Starting from null means a failure before assignment, or a null reply from the stub, both
   	  // give null.
   	  Interface.UserOPResponse rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPayInfo");
      	// Blocks until the server answers or the call fails. A failure is thrown here and skips
      	// the whole decompression block.
      	rep = blockingStub.authExpert(authRequest);
      	if( rep != null) {
      		// Protobuf getters return a default instance rather than null for unset message
      		// fields, so these null checks pass even for a reply with no compressed info. The
      		// length test below is what actually skips decompression in that case.
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				// toByteArray copies the ByteString into a fresh array that the decompressor
      				// can read by index.
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				// Empty content means the server sent the reply uncompressed, and rep stays
      				// the stub's reply exactly as received.
      				if(content != null && content.length > 0) {
      					// safeInstance selects lz4-java's pure-Java implementation, and a
      					// decompressor is fetched on each call, so no decompression object is held
      					// by this wrapper.
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					// getRawLength must equal the uncompressed size, because the fast
      					// decompressor builds an array of exactly that length. For example, 300
      					// content bytes with raw length 1000 yield a 1000-byte array. A block that
      					// does not fit the given length makes decompress throw, and the catch
      					// below turns that into null.
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    // If the expanded array is empty, the reply is kept as received rather
      				    // than parsed from nothing.
      				    if(deCom != null && deCom.length > 0) {
      				    	// The expanded bytes hold a whole serialized UserOPResponse, not just
      				    	// one field. Parsing replaces rep entirely, so only what the
      				    	// compressed block carried survives. Only one level is expanded:
      				    	// compressed info inside the parsed message is left as it is.
      				    	rep = Interface.UserOPResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	// Catching Exception covers stub failures, LZ4 errors and the parser's
      	// InvalidProtocolBufferException together. Nothing is logged, so the caller sees only
      	// null.
      	rep = null;
      }
      
      // Null means the call or the decoding failed. Any other value is either the reply as
      // received or its expanded replacement.
      return rep;
    }
    
    /**
     * Calls getFutureMatchs and expands a compressed FutureMatchsResponse the same way as
     * AuthExpert. Unlike that method, it splits its catch in two: runtime failures return null
     * silently, while a block that decompresses but does not parse as a FutureMatchsResponse also
     * prints a stack trace.
     */
    public Interface.FutureMatchsResponse getFutureData(Interface.FutureMatchsRequest request) {
    	Interface.FutureMatchsResponse rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to Login");
    	  rep = blockingStub.getFutureMatchs(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.FutureMatchsResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	// Stub errors and LZ4 errors from a bad block or raw length are both unchecked, so they
      	// end here without any output.
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		// Only parseFrom can reach this branch, because it is the one step in the try that
		// declares this checked exception.
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }
    
    /**
     * Uses InterfaceBase request and response types rather than Interface ones, with the same
     * expansion steps. Nothing is logged before the call.
     */
    public InterfaceBase.GetBetStatsResponse getBetStats(InterfaceBase.GetBetStatsRequest request) {
    	InterfaceBase.GetBetStatsResponse rep = null;
  	
      try {
    	  rep = blockingStub.getBetStats(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = InterfaceBase.GetBetStatsResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	// Swallows every failure without output, including a bad compressed block, so a corrupt
      	// reply and a network error look the same to the caller.
      	rep = null;
      } 
      
      return rep;
    }
    
    /**
     * Sends the login request and returns the LoginResponse. Because parseFrom is called on
     * LoginResponse, the compressed block must hold a serialized LoginResponse, not some other
     * message. If it holds something else, parsing either throws, giving null, or yields a
     * response with unrelated fields.
     */
    public Interface.LoginResponse Login(Interface.LoginRequest logReq) {
    	Interface.LoginResponse rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to Login");
      	rep = blockingStub.login(logReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.LoginResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	// Unlike the parse failure below, a runtime failure here leaves no trace in the output.
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }  
    
    /**
     * Sends a password reset request and returns the same UserOPResponse type used by AuthExpert,
     * Register, updateHeadPic, followExpert, userFeedBack, GetCheckCode and sendExpertRcm. Callers
     * therefore need the call context to interpret the result. Runtime failures are silent here,
     * while parse failures print a trace.
     */
    public Interface.UserOPResponse ResetPassWord(Interface.ResetPassWordRequest logReq) {
    	Interface.UserOPResponse rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to ResetPassWord");
      	rep = blockingStub.resetPassWord(logReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.UserOPResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }      
    
    /**
     * Sends a ReLoginRequest to reLogin but returns the same LoginResponse type as Login, expanded
     * the same way. Unlike Login, it prints stack traces for runtime failures as well, so stub and
     * LZ4 errors also reach standard error.
     */
    public Interface.LoginResponse ReLogin(Interface.ReLoginRequest logReq) {
    	Interface.LoginResponse rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to ReLogin");
      	rep = blockingStub.reLogin(logReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.LoginResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
    	// Printing here makes stub and decompression failures visible even though the caller still
    	// receives only null.
    	e.printStackTrace();
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }    
  
    /**
     * Calls getERcmList and returns an ExpertRcmList, the same type getMatchExpertRcmList returns
     * for a different request. Its catch-all returns null for every failure without logging.
     */
    public Interface.ExpertRcmList getExpertMatchList(Interface.ERcmListRequest logReq) {
    	Interface.ExpertRcmList rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to getVIPPayInfo");
      	rep = blockingStub.getERcmList(logReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.ExpertRcmList.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }      
    
    /**
     * Logs the whole request through toString before the call. That log line sits inside the try,
     * so a null request throws NullPointerException there; the RuntimeException catch turns it
     * into null before the server is contacted.
     */
    public Interface.MatchExclusiveInfo GetMatchExclusiveInfo(Interface.MatchExclusiveInfoRequest request) {
    	Interface.MatchExclusiveInfo rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to GetMatchExclusiveInfo " + request.toString());
    	  rep = blockingStub.getMatchExclusiveInfo(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.MatchExclusiveInfo.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	// Covers both a null request and stub or LZ4 failures; only the parse branch below prints
      	// anything.
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }    

    /**
     * Fetches MatchHisInfo through getMatchHisInfo with the same expand-if-compressed steps. The
     * log line does not include the request, so a null request only fails at the stub call, where
     * the runtime catch still returns null.
     */
    public Interface.MatchHisInfo GetMatchHisInfo(Interface.MatchHisInfoRequest request) {
    	Interface.MatchHisInfo rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to GetMatchHisInfo");
    	  rep = blockingStub.getMatchHisInfo(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.MatchHisInfo.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    } 
    
    /**
     * Calls getMatchAnalysisInfo and returns a MatchAnalysisInfo, replacing it with the parsed
     * decompressed block when one is present. Runtime failures are silent; parse failures print a
     * trace.
     */
    public Interface.MatchAnalysisInfo getMatchAnalysisInfo(Interface.MatchAnalysisInfoRequest request) {
    	Interface.MatchAnalysisInfo rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to GetMatchAnalysisInfo");
    	  rep = blockingStub.getMatchAnalysisInfo(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.MatchAnalysisInfo.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }     
    
    /**
     * GetAsiaBetList, GetBigSmallBetList and GetBetList all take a BetListRequest. Each goes to a
     * different stub method and parses into its own list type, so the same request object can be
     * passed to any of them. This method prints traces for runtime failures as well as parse
     * failures.
     */
    public Interface.AsiaBetList GetAsiaBetList(Interface.BetListRequest request) {
    	Interface.AsiaBetList rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to GetBetsList " + request.toString());
    	  rep = blockingStub.getAsiaBetList(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.AsiaBetList.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
    	// Shows stub and LZ4 errors on standard error before null is returned.
    	e.printStackTrace();
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }      
    
    /**
     * Calls getMatchProgressList and returns a MatchProgressList, expanded when compressed content
     * is present. Runtime failures give null silently.
     */
    public Interface.MatchProgressList GetMatchProgressList(Interface.MatchProgressListRequest request) {
    	Interface.MatchProgressList rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to GetMatchProgressList");
    	  rep = blockingStub.getMatchProgressList(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.MatchProgressList.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }    
    
    /**
     * Returns an ExpertRcmList like getExpertMatchList but calls getMatchExpertRcmList with a
     * MatchExpertRcmListRequest. Every failure is caught as Exception and returns null without
     * output.
     */
    public Interface.ExpertRcmList getMatchExpertRcmList(Interface.MatchExpertRcmListRequest logReq) {
    	Interface.ExpertRcmList rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to getVIPPayInfo");
      	rep = blockingStub.getMatchExpertRcmList(logReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.ExpertRcmList.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }    
    
    /**
     * Calls getRecommendLists; a compressed block must hold a full RecommendLists message, because
     * the whole reply is replaced with it. Parse failures print a trace, and other failures are
     * silent.
     */
    public Interface.RecommendLists getRecommendLists(Interface.RecommendListsRequest request) {
		Interface.RecommendLists rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to getRecommendLists");
    	  rep = blockingStub.getRecommendLists(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.RecommendLists.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
	}
    
    /**
     * Calls the diagnosis stub method without logging beforehand. Its catch-all prints a stack
     * trace for every failure, which sets it apart from the silent catch-all methods such as
     * getBetStats.
     */
    public Interface.DiagnosisResponse getDiagnosis(Interface.DiagnosisRequest request) {
    	Interface.DiagnosisResponse rep = null;
    	
        try {
      	  rep = blockingStub.diagnosis(request);
        	if( rep != null) {
        		if(rep.getCompressedInfo() != null) {
        			if(rep.getCompressedInfo().getContent() != null) {
        				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
        				if(content != null && content.length > 0) {
        					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
        					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
        				    if(deCom != null && deCom.length > 0) {
        				    	rep = Interface.DiagnosisResponse.parseFrom(deCom);
        				    }
        				}
        			}
        		}
        	}
        	
        } catch (Exception e) {
            // Printed before rep is cleared, so the trace shows whether the stub, LZ4 or the
            // parser failed.
            e.printStackTrace();
        	
        	rep = null;
        }
        
        return rep;
	}
    
    /**
     * Same shape as getDiagnosis but calls getDiagnosisPri and parses into DiagnosisPriResponse.
     * Every failure prints a trace and returns null.
     */
    public Interface.DiagnosisPriResponse getDiagnosisPri(Interface.DiagnosisPriRequest request) {
    	Interface.DiagnosisPriResponse rep = null;
    	
        try {
      	  rep = blockingStub.getDiagnosisPri(request);
        	if( rep != null) {
        		if(rep.getCompressedInfo() != null) {
        			if(rep.getCompressedInfo().getContent() != null) {
        				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
        				if(content != null && content.length > 0) {
        					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
        					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
        				    if(deCom != null && deCom.length > 0) {
        				    	rep = Interface.DiagnosisPriResponse.parseFrom(deCom);
        				    }
        				}
        			}
        		}
        	}
        	
        } catch (Exception e) {
            e.printStackTrace();
        	
        	rep = null;
        }
        
        return rep;
	}
    
    /**
     * Calls getRealOrders and returns RealOrders, replaced by the parsed decompressed block when
     * the content is non-empty. Runtime failures are silent here.
     */
    public Interface.RealOrders getRealOrders(Interface.RealOrdersRequest request) {
		Interface.RealOrders rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to getRealOrders");
    	  rep = blockingStub.getRealOrders(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.RealOrders.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
	}    
    
    /**
     * Logs the request's toString, so a null request becomes null through the runtime catch
     * without a remote call. It then calls getIntroduction and expands an Introduction reply.
     */
    public Interface.Introduction getIntroduction(Interface.IntroductionRequest request) {
		Interface.Introduction rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to getRealOrders " + request.toString());
    	  rep = blockingStub.getIntroduction(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.Introduction.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
	}    
    
    /**
     * Sends the shared BetListRequest to getBigSmallBetList and parses any compressed block as
     * BigSmallBetList. Like GetAsiaBetList, it prints traces for both runtime and parse failures.
     */
    public Interface.BigSmallBetList GetBigSmallBetList(Interface.BetListRequest request) {
    	Interface.BigSmallBetList rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to GetBetsList " + request.toString());
    	  rep = blockingStub.getBigSmallBetList(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.BigSmallBetList.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
    	// Makes stub and decompression failures visible for this call, although the caller still
    	// receives only null.
    	e.printStackTrace();
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }     
    
    /**
     * Third method taking a BetListRequest; it goes to getBetList and parses into BetList. Runtime
     * failures are silent here, unlike in the other two bet-list methods.
     */
    public Interface.BetList GetBetList(Interface.BetListRequest request) {
    	Interface.BetList rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to GetBetList " + request.toString());
    	  rep = blockingStub.getBetList(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.BetList.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }      
   
   /**
    * Logs the request contents, calls getAboutInfo and expands a compressed AboutInfo. A null
    * request fails at the log line and returns null through the runtime catch.
    */
   public Interface.AboutInfo GetAboutInfo(Interface.AboutInfoRequest request) {
	   
	   Interface.AboutInfo rep = null;
	  	
	      try {
	    	  Log.i(logTag, "Will try to GetAboutInfo " + request.toString());
	    	  rep = blockingStub.getAboutInfo(request);
	      	if( rep != null) {
	      		if(rep.getCompressedInfo() != null) {
	      			if(rep.getCompressedInfo().getContent() != null) {
	      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
	      				if(content != null && content.length > 0) {
	      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
	      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
	      				    if(deCom != null && deCom.length > 0) {
	      				    	rep = Interface.AboutInfo.parseFrom(deCom);
	      				    }
	      				}
	      			}
	      		}
	      	}
	      	
	      } catch (RuntimeException e) {
	      	rep = null;
	      } catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			rep = null;
	      }    	
	      
	      return rep;	   
   }
    
    /**
     * Calls getAvgTNCStats and returns an AvgTNCStatsResponse. Compressed content, when present,
     * must be a whole serialized AvgTNCStatsResponse to parse.
     */
    public Interface.AvgTNCStatsResponse GetAvgTNCStats(Interface.AvgTNCStatsRequest request) {
    	Interface.AvgTNCStatsResponse rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to GetAvgTNCStats");
    	  rep = blockingStub.getAvgTNCStats(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.AvgTNCStatsResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }
    
    /**
     * Logs the request, calls getMatchLists and expands the reply. Its single catch of Exception
     * prints a trace for every failure, network, LZ4 or parse alike.
     */
    public Interface.MatchLists getMatchLists(Interface.MatchListsRequest request) {
    	Interface.MatchLists rep = null;
        try {
      	  Log.i(logTag, "Will try to getMatchLists " + request.toString());
      	  rep = blockingStub.getMatchLists(request);
        	if( rep != null) {
        		if(rep.getCompressedInfo() != null) {
        			if(rep.getCompressedInfo().getContent() != null) {
        				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
        				if(content != null && content.length > 0) {
        					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
        					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
        				    if(deCom != null && deCom.length > 0) {
        				    	rep = Interface.MatchLists.parseFrom(deCom);
        				    }
        				}
        			}
        		}
        	}
        	
        } catch (Exception e) {
        	// The one catch here handles checked and unchecked failures alike, so each one gets a
        	// printed trace.
        	e.printStackTrace();
        	rep = null;
        }    	
        
        return rep;
      }
    
    /**
     * Calls getLeaguesData with no logging and expands a compressed LeaguesData. Every failure is
     * swallowed by the catch-all without output.
     */
    public Interface.LeaguesData getLeaguesData(Interface.LeaguesDataRequest request) {
    	Interface.LeaguesData rep = null;
        try {
      	  rep = blockingStub.getLeaguesData(request);
        	if( rep != null) {
        		if(rep.getCompressedInfo() != null) {
        			if(rep.getCompressedInfo().getContent() != null) {
        				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
        				if(content != null && content.length > 0) {
        					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
        					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
        				    if(deCom != null && deCom.length > 0) {
        				    	rep = Interface.LeaguesData.parseFrom(deCom);
        				    }
        				}
        			}
        		}
        	}
        	
        } catch (Exception e) {
        	rep = null;
        }    	
        
        return rep;
      } 
    
    /**
     * Calls getLeagueMatchs and parses any compressed block as LeagueMatchs. Like getLeaguesData,
     * it neither logs nor prints on failure.
     */
    public Interface.LeagueMatchs getLeagueMatch(Interface.LeagueMatchsRequest request) {
    	Interface.LeagueMatchs rep = null;
        try {
      	  rep = blockingStub.getLeagueMatchs(request);
        	if( rep != null) {
        		if(rep.getCompressedInfo() != null) {
        			if(rep.getCompressedInfo().getContent() != null) {
        				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
        				if(content != null && content.length > 0) {
        					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
        					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
        				    if(deCom != null && deCom.length > 0) {
        				    	rep = Interface.LeagueMatchs.parseFrom(deCom);
        				    }
        				}
        			}
        		}
        	}
        	
        } catch (Exception e) {
        	rep = null;
        }    	
        
        return rep;
      } 
    
    /**
     * Takes a BetsListRequest, a different type from the BetListRequest of the three bet-list
     * methods above, and calls getBetsList. Runtime failures are silent; parse failures print a
     * trace.
     */
    public Interface.BetsList GetBetsList(Interface.BetsListRequest request) {
    	Interface.BetsList rep = null;
  	
	      try {
	      	  Log.i(logTag, "Will try to GetBetsList " + request.toString());
	      	  rep = blockingStub.getBetsList(request);
	        	if( rep != null) {
	        		if(rep.getCompressedInfo() != null) {
	        			if(rep.getCompressedInfo().getContent() != null) {
	        				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
	        				if(content != null && content.length > 0) {
	        					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
	        					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
	        				    if(deCom != null && deCom.length > 0) {
	        				    	rep = Interface.BetsList.parseFrom(deCom);
	        				    }
	        				}
	        			}
	        		}
	        	}
	        	
	        } catch (RuntimeException e) {
	        	rep = null;
	        } catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			rep = null;
	        }    	
	        
	        return rep;
    }
    
    /**
     * Sends a registration request and returns a UserOPResponse, expanded when compressed. The try
     * holds only the log line, the call and the expansion, so a runtime failure in any of them
     * returns null without output.
     */
    public Interface.UserOPResponse Register(Interface.RegisterRequest regReq) {
    	
    	Interface.UserOPResponse rep = null;
  	
	      try {
	      	Log.i(logTag, "Will try to Register");
		  	rep = blockingStub.register(regReq);
		  	
		  	if( rep != null) {
		  		if(rep.getCompressedInfo() != null) {
		  			if(rep.getCompressedInfo().getContent() != null) {
		  				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
		  				if(content != null && content.length > 0) {
		  					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
		  					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
		  				    if(deCom != null && deCom.length > 0) {
		  				    	rep = Interface.UserOPResponse.parseFrom(deCom);
		  				    }
		  				}
		  			}
		  		}
		  	}
		  	
	      } catch (RuntimeException e) {
	      	rep = null;
	      } catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			rep = null;
	      }
	      
	      return rep;
    }  
    
    /**
     * Calls updateHeadPic and returns a UserOPResponse. Every failure is caught as Exception and
     * returns null silently.
     */
    public Interface.UserOPResponse updateHeadPic(Interface.UpdateHeadPicRequest logReq) {
    	Interface.UserOPResponse rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPayInfo");
      	rep = blockingStub.updateHeadPic(logReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.UserOPResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }     
    
    /**
     * Calls followExpert and expands a compressed UserOPResponse. A null result can mean a
     * transport failure or an undecodable block, and the method does not tell the two apart.
     */
    public Interface.UserOPResponse followExpert(Interface.FollowExpertRequest logReq) {
    	Interface.UserOPResponse rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPayInfo");
      	rep = blockingStub.followExpert(logReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.UserOPResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }      
    
    /**
     * Calls getFollowExpertList and returns an ExpertList, the same type returned by searchExpert
     * and getExpertList. All failures return null without output.
     */
    public Interface.ExpertList getFollowExpertList(Interface.FollowExpertListRequest logReq) {
    	Interface.ExpertList rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPayInfo");
      	rep = blockingStub.getFollowExpertList(logReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.ExpertList.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }      
    
    /**
     * Calls getFansList and parses any compressed block as FansListResponse. The catch-all makes
     * every failure silent.
     */
    public Interface.FansListResponse getFansList(Interface.FansListRequest logReq) {
    	Interface.FansListResponse rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPayInfo");
      	rep = blockingStub.getFansList(logReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.FansListResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }      
    
    /**
     * Logs the full feedback request via toString inside the try, so a null request returns null
     * before any remote call. It then calls userFeedBack and returns a UserOPResponse.
     */
    public Interface.UserOPResponse userFeedBack(Interface.UserFeedBackRequest logReq) {
    	Interface.UserOPResponse rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPayInfo " + logReq.toString());
      	rep = blockingStub.userFeedBack(logReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.UserOPResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }      
    
    /**
     * Logs the request, calls commitLog and expands a compressed CommitLogResponse. The catch-all
     * returns null for any failure without printing.
     */
    public Interface.CommitLogResponse commitLog(Interface.CommitLogRequest request) {
    	Interface.CommitLogResponse rep = null;
  	
      try {
      	Log.i(logTag, "Will try to CommitLog " + request.toString());
      	rep = blockingStub.commitLog(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.CommitLogResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }  
    
    /**
     * Uses InterfaceBase types, like getBetStats, but prints stack traces for both runtime and
     * parse failures. A null request fails at the log line.
     */
    public InterfaceBase.GetTextLiveResponse getTextLive(InterfaceBase.GetTextLiveRequest request) {
    	InterfaceBase.GetTextLiveResponse rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to GetBetsList " + request.toString());
    	  rep = blockingStub.getTextLive(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = InterfaceBase.GetTextLiveResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
    	// Runtime failures, including a null request at the log line, are printed here before null
    	// is returned.
    	e.printStackTrace();
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }      
    
    /**
     * Passes the request straight to getFeedback and returns the stub's reply untouched, with no
     * check for compressed content. Only runtime exceptions are caught, since no parse step could
     * throw a checked one.
     */
    public InterfaceBase.GetFeedbackResponse getFeedback(InterfaceBase.GetFeedbackRequest request) {
    	InterfaceBase.GetFeedbackResponse rep = null;
    	
        try {
      	  rep = blockingStub.getFeedback(request);	
        } catch (RuntimeException e) {
        	// failure leaves the result null
        }
        
        // Still null when the stub call threw; otherwise the reply exactly as the stub returned
        // it.
        return rep;
    }
    
    /**
     * Logs the config request, calls getCommonConfig and expands a compressed
     * CommonConfigResponse. Every failure is swallowed by the catch-all without output.
     */
    public Interface.CommonConfigResponse getCommonConfig(Interface.CommonConfigRequest cgReq) {
    	Interface.CommonConfigResponse rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getCommonConfig " + cgReq.toString());
      	rep = blockingStub.getCommonConfig(cgReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.CommonConfigResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }  
    
    /**
     * Logs the request, calls getCheckCode and returns a UserOPResponse. Runtime failures,
     * including a null request at the log line, return null silently; parse failures print a
     * trace.
     */
    public Interface.UserOPResponse GetCheckCode(Interface.CheckCodeRequest clientCheckRequest) {
    	
    	Interface.UserOPResponse rep = null;
  	
      try {
      	Log.i(logTag, "Will try to GetCheckCode " + clientCheckRequest.toString());
      	rep = blockingStub.getCheckCode(clientCheckRequest);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.UserOPResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }      
    
    /**
     * Calls the stub's getFreeVIP and parses any compressed block as FreeVIPResponse. All failures
     * give null without output.
     */
    public Interface.FreeVIPResponse getFreeVip(Interface.FreeVIPRequest cgReq) {
    	Interface.FreeVIPResponse rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPayInfo");
      	rep = blockingStub.getFreeVIP(cgReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.FreeVIPResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }    
    
    /**
     * Calls the stub's refundVIP, so the method name and the remote call differ. A compressed
     * block is parsed as RefundVIPResponse; failures are silent.
     */
    public Interface.RefundVIPResponse getRefundVIP(Interface.RefundVIPRequest cgReq) {
    	Interface.RefundVIPResponse rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPayInfo");
      	rep = blockingStub.refundVIP(cgReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.RefundVIPResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }    
    
    /**
     * Calls getAutoRcmDesc and returns an AutoRcmDesc, replaced by the parsed decompressed block
     * when content is present. Failures return null silently.
     */
    public Interface.AutoRcmDesc getAutoRcmDesc(Interface.AutoRcmDescRequest cgReq) {
    	Interface.AutoRcmDesc rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPayInfo");
      	rep = blockingStub.getAutoRcmDesc(cgReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.AutoRcmDesc.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }    
    
    /**
     * Calls getVIPPageInfo and expands a compressed VIPPageInfoResponse. The catch-all hides every
     * failure from the log.
     */
    public Interface.VIPPageInfoResponse getVIPPageInfo(Interface.VIPPageInfoRequest cgReq) {
    	Interface.VIPPageInfoResponse rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPageInfo");
      	rep = blockingStub.getVIPPageInfo(cgReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.VIPPageInfoResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }
    
    /**
     * Calls getVIPPayInfo and expands a compressed VIPPayInfoResponse. Unlike most catch-all
     * methods, it prints a stack trace for every failure before returning null.
     */
    public Interface.VIPPayInfoResponse getVIPPayInfo(Interface.VIPPayInfoRequest cgReq) {
    	Interface.VIPPayInfoResponse rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPayInfo");
      	rep = blockingStub.getVIPPayInfo(cgReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.VIPPayInfoResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	// Records the cause on standard error, so this call's failures can be traced even though
      	// the caller sees only null.
      	e.printStackTrace();
      	rep = null;
      }
      
      return rep;
    }
    
    /**
     * Calls getVIPOrderHistory and parses any compressed block as VIPOrderHistoryResponse. The
     * catch-all returns null for every failure without output.
     */
    public Interface.VIPOrderHistoryResponse GetVIPOrderHistory(Interface.VIPOrderHistoryRequest cgReq) {
    	Interface.VIPOrderHistoryResponse rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getCommonConfig");
      	rep = blockingStub.getVIPOrderHistory(cgReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.VIPOrderHistoryResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }    
    
    /**
     * Calls getNewSalt and returns a SaltResponse, the same type GetLoginSalt returns for a
     * LoginSaltRequest. Runtime failures are silent; parse failures print a trace.
     */
    public Interface.SaltResponse GetNewSalt(Interface.NewSaltRequest request) {
    	
    	Interface.SaltResponse rep = null;
    	
      try {
    	  Log.i(logTag, "Will try to GetNewSalt");
    	  rep = blockingStub.getNewSalt(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.SaltResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }    
    
    /**
     * Calls getLoginSalt and expands a compressed SaltResponse exactly like GetNewSalt. Callers
     * can tell the two results apart only by which method they called.
     */
    public Interface.SaltResponse GetLoginSalt(Interface.LoginSaltRequest request) {
    	
    	Interface.SaltResponse rep = null;
    	
      try {
    	  Log.i(logTag, "Will try to GetLoginSalt");
    	  rep = blockingStub.getLoginSalt(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.SaltResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }    
    
    /**
     * Calls getFraud and parses any compressed block as FraudResponse. Runtime failures give null
     * silently.
     */
    public Interface.FraudResponse GetFraud(Interface.FraudRequest request) {
    	Interface.FraudResponse rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to GetFraud");
    	  rep = blockingStub.getFraud(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.FraudResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }
    
    /**
     * Calls getPattern and returns a PatternResponse, replaced by the parsed decompressed block
     * when one is present. Parse failures print a trace.
     */
    public Interface.PatternResponse GetPattern(Interface.PatternRequest request) {
    	Interface.PatternResponse rep = null;
  	
      try {
    	  Log.i(logTag, "Will try to GetMatchPattern");
    	  rep = blockingStub.getPattern(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.PatternResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }    
    
    /**
     * Logs the request contents before calling getProgressMsg, so a null request ends in the
     * runtime catch without a remote call. A compressed block is parsed as ProgressMsg.
     */
    public Interface.ProgressMsg GetProgressMsg(Interface.ProgressMsgRequest request) {
    	Interface.ProgressMsg rep = null;
  	
      try {
    	  
    	  Log.i(logTag, "Will try to GetProgressMsg " + request.toString());
    	  
    	  rep = blockingStub.getProgressMsg(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.ProgressMsg.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }    
    
    /**
     * Calls getRealTimeScoreList without any logging and expands a compressed RealTimeScoreList.
     * Runtime failures are silent; parse failures print a trace.
     */
    public Interface.RealTimeScoreList getRealTimeScoreList(Interface.RealTimeScoreListRequest request) {
    	
    	Interface.RealTimeScoreList rep = null;
    	
      try {
    	  rep = blockingStub.getRealTimeScoreList(request);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.RealTimeScoreList.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (RuntimeException e) {
      	rep = null;
      } catch (InvalidProtocolBufferException e) {
		e.printStackTrace();
		rep = null;
      }    	
      
      return rep;
    }
    
    /**
     * Calls getListForRcmPublish and parses any compressed block as ListForRcmPublish. Every
     * failure is caught as Exception and returns null quietly.
     */
    public Interface.ListForRcmPublish getListForRcmPublish(Interface.ListForRcmPublishRequest cgReq) {
    	Interface.ListForRcmPublish rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPayInfo");
      	rep = blockingStub.getListForRcmPublish(cgReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.ListForRcmPublish.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }
    
    /**
     * Calls getExpertAuthResult and returns an AuthResult, expanded when compressed. This is the
     * read counterpart to the UserOPResponse returned by AuthExpert.
     */
    public Interface.AuthResult getExpertAuthResult(Interface.AuthResultRequest cgReq) {
    	Interface.AuthResult rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPayInfo");
      	rep = blockingStub.getExpertAuthResult(cgReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.AuthResult.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    } 
    
    /**
     * Calls getExpertInfo and parses any compressed block as ExpertInfoResponse. All failures give
     * null without output.
     */
    public Interface.ExpertInfoResponse getExpertInfo(Interface.ExpertInfoRequest cgReq) {
    	Interface.ExpertInfoResponse rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPayInfo");
      	rep = blockingStub.getExpertInfo(cgReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.ExpertInfoResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    } 
     
    /**
     * Calls searchExpert and returns an ExpertList, the same type as getFollowExpertList and
     * getExpertList. Failures are swallowed silently.
     */
    public Interface.ExpertList searchExpert(Interface.ExpertSearchRequest cgReq) {
    	Interface.ExpertList rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPayInfo");
      	rep = blockingStub.searchExpert(cgReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.ExpertList.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    } 
     
    /**
     * Calls getExpertList with an ExpertListRequest and expands a compressed ExpertList. Every
     * failure returns null without logging.
     */
    public Interface.ExpertList getExpertList(Interface.ExpertListRequest cgReq) {
    	Interface.ExpertList rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPayInfo");
      	rep = blockingStub.getExpertList(cgReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.ExpertList.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }     
    
    /**
     * Calls getExpertRcmInfo and parses any compressed block as ExpertRcmInfoReponse. The
     * catch-all makes every failure silent.
     */
    public Interface.ExpertRcmInfoReponse getExpertRcmInfo(Interface.ExpertRcmInfoRequest cgReq) {
    	Interface.ExpertRcmInfoReponse rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPayInfo");
      	rep = blockingStub.getExpertRcmInfo(cgReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.ExpertRcmInfoReponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }     
     
    /**
     * Sends the request to the stub's publishRcmInfo, so the method name and the remote call
     * differ, and returns a UserOPResponse. Failures return null without output.
     */
    public Interface.UserOPResponse sendExpertRcm(Interface.ExpertRcmPublishRequest cgReq) {
    	Interface.UserOPResponse rep = null;
  	
      try {
      	Log.i(logTag, "Will try to getVIPPayInfo");
      	rep = blockingStub.publishRcmInfo(cgReq);
      	if( rep != null) {
      		if(rep.getCompressedInfo() != null) {
      			if(rep.getCompressedInfo().getContent() != null) {
      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
      				if(content != null && content.length > 0) {
      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
      				    if(deCom != null && deCom.length > 0) {
      				    	rep = Interface.UserOPResponse.parseFrom(deCom);
      				    }
      				}
      			}
      		}
      	}
      	
      } catch (Exception e) {
      	
      	rep = null;
      }
      
      return rep;
    }  
    
    /**
     * Calls getGqInfo with a GqInfoRequest and expands a compressed GqInfo. Runtime failures are
     * silent; parse failures print a trace.
     */
    public Interface.GqInfo getGqInfo(Interface.GqInfoRequest request) {
    	
    	Interface.GqInfo rep = null;
    	
	      try {
	      	Log.i(logTag, "Will try to getGqInfo");
	      	rep = blockingStub.getGqInfo(request);
	      	
	      	if( rep != null) {
	      		if(rep.getCompressedInfo() != null) {
	      			if(rep.getCompressedInfo().getContent() != null) {
	      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
	      				if(content != null && content.length > 0) {
	      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
	      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
	      				    if(deCom != null && deCom.length > 0) {
	      				    	rep = Interface.GqInfo.parseFrom(deCom);
	      				    }
	      				}
	      			}
	      		}
	      	}
	      	
	      } catch (RuntimeException e) {
	      	rep = null;
	      } catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			rep = null;
	      }
	      
	      return rep;
    	
    }
    
    /**
     * Calls getGqPredictHis without logging and parses any compressed block as GqPredictHis. The
     * catches follow the runtime-silent, parse-printed split.
     */
    public Interface.GqPredictHis getGqPredictHis(Interface.GqPredictHisRequest request) {
    	
    	Interface.GqPredictHis rep = null;
    	
	      try {
	      	rep = blockingStub.getGqPredictHis(request);
	      	
	      	if( rep != null) {
	      		if(rep.getCompressedInfo() != null) {
	      			if(rep.getCompressedInfo().getContent() != null) {
	      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
	      				if(content != null && content.length > 0) {
	      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
	      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
	      				    if(deCom != null && deCom.length > 0) {
	      				    	rep = Interface.GqPredictHis.parseFrom(deCom);
	      				    }
	      				}
	      			}
	      		}
	      	}
	      	
	      } catch (RuntimeException e) {
	      	rep = null;
	      } catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			rep = null;
	      }
	      
	      return rep;
    	
    }
    
    /**
     * Takes the same GqInfoRequest type as getGqInfo but calls getGqPrediction and parses into
     * GqPredictionResponse. One request object can therefore drive both calls.
     */
    public Interface.GqPredictionResponse getGqPrediction(Interface.GqInfoRequest request) {
    	
    	Interface.GqPredictionResponse rep = null;
    	
	      try {
	      	Log.i(logTag, "Will try to getGqInfo");
	      	rep = blockingStub.getGqPrediction(request);
	      	
	      	if( rep != null) {
	      		if(rep.getCompressedInfo() != null) {
	      			if(rep.getCompressedInfo().getContent() != null) {
	      				byte[] content = rep.getCompressedInfo().getContent().toByteArray();
	      				if(content != null && content.length > 0) {
	      					LZ4FastDecompressor decompressor = LZ4Factory.safeInstance().fastDecompressor();
	      					byte[] deCom = decompressor.decompress(content, rep.getCompressedInfo().getRawLength());
	      				    if(deCom != null && deCom.length > 0) {
	      				    	rep = Interface.GqPredictionResponse.parseFrom(deCom);
	      				    }
	      				}
	      			}
	      		}
	      	}
	      	
	      } catch (RuntimeException e) {
	      	rep = null;
	      } catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			rep = null;
	      }
	      
	      return rep;
    	
    }
    
    /**
     * Returns the stub's ExpertMoreStat as received, with no compressed-content handling. Only
     * runtime exceptions are caught, because nothing here throws a checked one.
     */
    public Interface.ExpertMoreStat getExpertMoreStat(Interface.ExpertMoreStatRequest request) {
    	
    	Interface.ExpertMoreStat rep = null;
    	
	      try {
	      	rep = blockingStub.getExpertMoreStat(request);
	      } catch (RuntimeException e) {
	      	rep = null;
	      }
	      
	      return rep;
    	
    }    
    
    /**
     * Starts the channel's shutdown, then waits at most five seconds for it to finish. An
     * interrupt during the wait propagates as InterruptedException to the caller.
     */
    public void shutdown() throws InterruptedException {
        channel.shutdown().awaitTerminated(5, TimeUnit.SECONDS);
    }
}
